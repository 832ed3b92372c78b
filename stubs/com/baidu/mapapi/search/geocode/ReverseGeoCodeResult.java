// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the places found at a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(LatLng location, List<PoiInfo> poiList) {
        super(poiList.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR);
        this.location = location;
        this.poiList = poiList;
    }

    public LatLng getLocation() {
        return location;
    }

    /**
     * Gives the first place's address or null; the SDK describes the point itself.
     */
    public String getAddress() {
        return poiList.isEmpty() ? null : poiList.get(0).address;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
