/*
 * Checks whether the GPS provider is enabled, and opens the system location settings screen so the
 * user can turn it on.
 */
package com.brasato.ebookcar.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class LocationUtil {

    /**
     * GPS定位是否已打开
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 打开系统的定位设置
     */
    public static void openGpsSettings(Activity activity) {
        // Nothing waits for the user here; callers have to call isGpsEnabled again after the user
        // returns.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
