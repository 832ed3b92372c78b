// Stand-in for the Baidu search SDK's PoiInfo: a place, made from an address of the host's Geocoder.
package com.baidu.mapapi.search.core;

import android.location.Address;
import android.location.Geocoder;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;

    PoiInfo(Address a) {
        address = a.getAddressLine(0);
        name = a.getFeatureName() != null ? a.getFeatureName() : address;
        city = a.getLocality();
        location = a.hasLatitude() && a.hasLongitude() ? new LatLng(a.getLatitude(), a.getLongitude()) : null;
    }

    /** Asks the host's Geocoder for places by name, or near point when name is null; none if it cannot answer. */
    public static List<PoiInfo> find(String name, LatLng point, int max) {
        List<PoiInfo> found = new ArrayList<>();
        try {
            Geocoder geocoder = new Geocoder(SDKInitializer.getContext());
            List<Address> list = name != null ? geocoder.getFromLocationName(name, max)
                    : geocoder.getFromLocation(point.latitude, point.longitude, max);
            for (int i = 0; list != null && i < list.size(); i++) {
                found.add(new PoiInfo(list.get(i)));
            }
        } catch (IOException e) {
            // No answer: no places.
        }
        return found;
    }
}
