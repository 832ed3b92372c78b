// Stand-in for the Baidu search SDK's GeoCodeResult: the point found for an address.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private final LatLng location;

    GeoCodeResult(LatLng location) {
        super(location != null ? ERRORNO.NO_ERROR : ERRORNO.RESULT_NOT_FOUND);
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
