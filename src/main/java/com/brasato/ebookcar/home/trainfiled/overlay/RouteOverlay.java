/*
 * Draws one Baidu driving route on a map. setData stores the route, addToMap puts a polyline and
 * start and end markers on the map and records them, removeFromMap takes exactly those recorded
 * overlays off again, and zoomToSpan animates the camera to fit every route point. setData must
 * come before addToMap or zoomToSpan, because both read the stored route. Subclasses may override
 * getStartMarker and getTerminalMarker to change the two icons.
 */
package com.brasato.ebookcar.home.trainfiled.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.brasato.ebookcar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线覆盖物: 路线折线加起点、终点图标, 子类可替换两个图标
 */
public class RouteOverlay implements BaiduMap.OnMarkerClickListener {
    private BaiduMap baiduMap;
    private DrivingRouteLine routeLine;
    /** 已添加到地图的覆盖物 */
    private List<Overlay> overlays = new ArrayList<>();

    public RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * 添加路线和起终点到地图, 先移除本覆盖物上次添加的
     */
    public void addToMap() {
        // Clearing first keeps repeated calls from stacking duplicate lines and markers on the
        // map.
        removeFromMap();
        // 0xFF3A8EF6 is an opaque ARGB colour, and the line width is 10.
        overlays.add(baiduMap.addOverlay(new PolylineOptions().points(getPoints()).color(0xFF3A8EF6).width(10)));
        overlays.add(baiduMap.addOverlay(new MarkerOptions().position(routeLine.getStarting().getLocation()).icon(getStartMarker())));
        overlays.add(baiduMap.addOverlay(new MarkerOptions().position(routeLine.getTerminal().getLocation()).icon(getTerminalMarker())));
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        // The list is emptied after removal, so a second call in a row does nothing.
        overlays.clear();
    }

    /**
     * 缩放地图, 使整条路线可见
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The start, every waypoint and the end are all included, so the bounds cover the whole
        // drawn line.
        for (LatLng point : getPoints()) {
            builder.include(point);
        }
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /** 起点、各路段的途经点、终点 */
    private List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        points.add(routeLine.getStarting().getLocation());
        for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
            // Waypoints are appended step by step in route order, so the polyline joins them in
            // sequence.
            points.addAll(step.getWayPoints());
        }
        points.add(routeLine.getTerminal().getLocation());
        return points;
    }

    public BitmapDescriptor getStartMarker() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.departure_img);
    }

    public BitmapDescriptor getTerminalMarker() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.destination_img);
    }

    /** 不处理标记点击, 交给地图 */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
