// Stand-in for the Baidu search SDK's PoiInfo: a place, made from an address of the host's Geocoder.
package com.baidu.mapapi.search.core;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
            Geocoder geocoder = SDKInitializer.getGeocoder();
            List<Address> list = name != null ? byName(geocoder, name, max)
                    : geocoder.getFromLocation(point.latitude, point.longitude, max);
            for (int i = 0; list != null && i < list.size(); i++) {
                found.add(new PoiInfo(list.get(i)));
            }
        } catch (IOException | InterruptedException e) {
            // No answer: no places.
        }
        return found;
    }

    /** By name through the listener form where the host has it (API 33 on), as the blocking form is deprecated there. */
    private static List<Address> byName(Geocoder geocoder, String name, int max) throws IOException, InterruptedException {
        if (Build.VERSION.SDK_INT < 33) {
            return geocoder.getFromLocationName(name, max);
        }
        final List<Address> answer = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        geocoder.getFromLocationName(name, max, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                answer.addAll(addresses);
                done.countDown();
            }

            @Override
            public void onError(String message) {
                done.countDown();
            }
        });
        done.await(15, TimeUnit.SECONDS);
        return answer;
    }
}
