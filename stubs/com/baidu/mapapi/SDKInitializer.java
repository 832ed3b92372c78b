// Stand-in for the Baidu map SDK's SDKInitializer: nothing to start; it keeps the application
// context for the search stand-ins, which answer through the host's Geocoder.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
