/*
 * Wraps one Baidu LocationClient so several screens can share it. Listeners are added and removed
 * independently, options take effect only through setLocationOption, and start is guarded against
 * a second start. Results from continuous scanning and from one-off requests both go to the
 * registered listeners.
 */
package com.brasato.ebookcar.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位服务: 包装LocationClient, 可注册多个监听
 */
public class LocationService {
    /** 连续定位的间隔(毫秒) */
    private static final int SCAN_SPAN = 3000;
    private LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unregisterLocationListener(listener);
    }

    /**
     * 默认定位参数: 高精度, bd09ll坐标, 打开GPS, 连续定位
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // A fresh option is built on each call, and it has no effect until it is passed to
        // setLocationOption.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll coordinates are the ones the Baidu map uses, so positions can be placed on it
        // directly.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setScanSpan(SCAN_SPAN);
        return option;
    }

    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    public void start() {
        // 同一个实例被多个页面共用, 已在定位时不再重复启动
        if (!client.isStarted()) {
            client.start();
        }
    }

    /**
     * This stops the shared client outright, without regard to other screens still listening.
     */
    public void stop() {
        client.stop();
    }

    /**
     * 立即请求一次定位, 结果交给已注册的监听
     */
    public void requestLocation() {
        client.requestLocation();
    }
}
