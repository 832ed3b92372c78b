package com.brasato.ebookcar.home;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class MapUtil {

    public static void moveMapTo(BaiduMap mBaiduMap, LatLng extraInfo) {
        // Coordinates pass through a BDLocation unchanged before the LatLng is rebuilt from them.
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(extraInfo.latitude);
        bdLocation.setLongitude(extraInfo.longitude);
        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        // Fixed zoom of 19.5 on every move, regardless of the current zoom level.
        builder.target(latLng).zoom(19.5F);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /** 更新地图上的当前位置及方向
     * @param location 当前定位
     * @param baiduMap 地图
     * @param mXDirection 方向
     */
   public static void updateLocationData(BDLocation location, BaiduMap baiduMap,float mXDirection) {
        // Null location leaves the map's location data unchanged.
        if (location == null) {
            return;
        }
        float xDirection;
        // Both branches give the same value, so the heading is passed through as is.
        if (mXDirection == 0) {
            xDirection = 0;
        } else {
            xDirection = mXDirection;
        }
        MyLocationData.Builder builder = new MyLocationData.Builder();
        MyLocationData locationData = builder.direction(xDirection).latitude(location.getLatitude()).longitude(location.getLongitude()).speed(location.getSpeed()).build();
        baiduMap.setMyLocationData(locationData);
    }
}
