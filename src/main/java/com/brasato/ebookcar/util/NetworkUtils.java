/*
 * Answers connectivity questions through the system ConnectivityManager. Each public method lazily
 * fills two static caches: the application context from BaseApplication, and the manager obtained
 * from that context. It then queries either the active network or the network of a fixed type.
 * Only isMobileConnected checks for nulls while filling the caches and returns false in that case.
 */
package com.brasato.ebookcar.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brasato.ebookcar.base.BaseApplication;

/**
 * 提供网络可用以及类型检查方法
 *
 */
public class NetworkUtils {
    private static Context appContext                    = null;
    private static ConnectivityManager connectivityManager = null;

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetworkAvailable() {
        // The context and manager stay cached in static fields after the first call, so later
        // calls skip these lookups.
        if (appContext == null) {
            appContext = BaseApplication.getInstance().getApplicationContext();
        }
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // When there is no active network the info is null, which is reported as false.
        return (networkInfo != null && networkInfo.isAvailable());
    }

    public static boolean isWifiConnected() {
        if (appContext == null) {
            appContext = BaseApplication.getInstance().getApplicationContext();
        }
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo wifiInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Connecting counts as connected here, so a Wi-Fi link still being set up returns true.
        return (wifiInfo != null && wifiInfo.isConnectedOrConnecting());
    }

    public static boolean isMobileConnected() {
        if (appContext == null) {
            appContext = BaseApplication.getInstance().getApplicationContext();
            if (appContext == null) {
                return false;
            }
        }
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
        }
        NetworkInfo info = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (info == null) {
            return false;
        }
        NetworkInfo.State mobileState = info.getState();
        // Compares the state's enum name as text, so only CONNECTED and CONNECTING return true;
        // e.g. DISCONNECTED or SUSPENDED give false.
        return (mobileState != null && (mobileState.toString().equals("CONNECTED") || mobileState.toString().equals("CONNECTING")));

    }

    //-1是无可用网络 1是wifi 0是mobile
    public static int getActiveNetworkType() {
        if (appContext == null) {
            appContext = BaseApplication.getInstance().getApplicationContext();
        }
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }


        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_MOBILE);

        // Wi-Fi is checked first, so when both networks are available the result is TYPE_WIFI (1)
        // rather than TYPE_MOBILE (0).
        if (wifiNetworkInfo != null && wifiNetworkInfo.isAvailable()) {
            return ConnectivityManager.TYPE_WIFI;
        } else if (mobileNetworkInfo != null && mobileNetworkInfo.isAvailable()) {
            return ConnectivityManager.TYPE_MOBILE;
        } else
            return -1;
    }
}
