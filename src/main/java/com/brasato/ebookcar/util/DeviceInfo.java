/*
 * Collects device details for login and registration from the telephony and Wi-Fi system services
 * and from the Build constants. Each getter that uses a system service catches SecurityException
 * and returns an empty string instead.
 */
package com.brasato.ebookcar.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 登录、注册时上报的设备信息。系统不让读取的值（新系统上的IMEI、IMSI）返回""
 */
public class DeviceInfo {

    private TelephonyManager telephonyManager;
    private WifiManager wifiManager;

    public DeviceInfo(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The application context is used for the Wi-Fi service, so the service is not tied to a
        // short-lived activity context.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public String getImei() {
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getImsi() {
        try {
            return telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * wifi下的IP地址，如 192.168.1.10
     */
    public String getIpAddress() {
        try {
            int ip = wifiManager.getConnectionInfo().getIpAddress();
            // The int holds the address low byte first. For example, 0x0A01A8C0 yields 0xC0, 0xA8,
            // 0x01 and 0x0A, which gives 192.168.1.10. Masking with 0xFF also drops the sign bits
            // that the signed shift by 24 brings in.
            return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getMacAddress() {
        try {
            return wifiManager.getConnectionInfo().getMacAddress();
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getPhoneVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getPhoneModule() {
        return Build.MODEL;
    }
}
