/*
 * Two static helpers for a BaiduMap. One animates the camera onto a point at a fixed close zoom.
 * The other pushes a location fix and a heading into the map's my-location data.
 */
package com.brasato.ebookcar.home;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class MapUtil {

    public static void moveMapTo(BaiduMap baiduMap, LatLng target) {
        // The coordinates pass through a BDLocation and into a new LatLng unchanged.
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(target.latitude);
        bdLocation.setLongitude(target.longitude);
        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        // The zoom is always 19.5, whatever the map's current zoom.
        builder.target(latLng).zoom(19.5F);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /** 更新地图上的当前位置及方向
     * @param location 当前定位
     * @param baiduMap 地图
     * @param direction 方向
     */
   public static void updateLocationData(BDLocation location, BaiduMap baiduMap,float direction) {
        // A null fix is ignored, and the map keeps its previous location data.
        if (location == null) {
            return;
        }
        float xDirection;
        if (direction == 0) {
            xDirection = 0;
        } else {
            xDirection = direction;
        }
        MyLocationData.Builder builder = new MyLocationData.Builder();
        // Speed comes from the fix, and direction comes from the caller's heading.
        MyLocationData locationData = builder.direction(xDirection).latitude(location.getLatitude()).longitude(location.getLongitude()).speed(location.getSpeed()).build();
        baiduMap.setMyLocationData(locationData);
    }
}
