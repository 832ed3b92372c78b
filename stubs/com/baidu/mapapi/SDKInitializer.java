// Stand-in for the Baidu map SDK's SDKInitializer: nothing to start; it keeps the application
// context and one host Geocoder for the location and search stand-ins, which answer through it.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

public class SDKInitializer {
    private static Context context;
    private static Geocoder geocoder;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
        geocoder = new Geocoder(SDKInitializer.context);
    }

    public static Geocoder getGeocoder() {
        return geocoder;
    }

    public static Context getContext() {
        return context;
    }
}
