/*
 * Handles any broadcast it receives by checking network availability, and shows a toast only when
 * no network is available.
 */
package com.brasato.ebookcar.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络变化广播（BaseActivity中注册），网络断开时提示用户
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkUtils.isNetworkAvailable()) {
            MessageUtil.showToast("网络已断开，请检查网络设置");
        }
    }
}
