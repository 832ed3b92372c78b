// Stand-in for the Baidu map SDK's PolylineOptions: a line through points, of a colour and width.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {
    List<LatLng> points;
    int color;
    int width;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    /**
     * Gives a plain Overlay here, while the SDK returns a Polyline.
     */
    @Override
    Overlay create() {
        return new Overlay();
    }
}
