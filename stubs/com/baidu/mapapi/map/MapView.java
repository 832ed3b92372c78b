// Stand-in for the Baidu map SDK's MapView: a FrameLayout holding the map surface (child 0) and the
// logo (child 1) and the BaiduMap it hands out. A finger drag pans the map; a tap goes to a marker.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private float lastX, lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View surface = new View(context);
        surface.setBackgroundColor(0xFFF2EFE9);
        addView(surface);
        addView(new View(context));
    }

    public BaiduMap getMap() {
        return map;
    }

    public static void setMapCustomEnable(boolean enable) {
        // The stand-in has no custom map style.
    }

    public void showZoomControls(boolean show) {
        // The stand-in draws no zoom controls.
    }

    public void showScaleControl(boolean show) {
        // The stand-in draws no scale bar.
    }

    public void onResume() {
        // Nothing is rendered, so there is nothing to pause, resume or release.
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Only one-finger drags and taps are handled here, while the SDK's map also zooms with a
     * pinch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts once the finger has moved past the touch slop.
                if (!dragging && Math.hypot(x - lastX, y - lastY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                map.drag(dragging ? 1 : 0, x - lastX, y - lastY);
                dragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.drag(2, x - lastX, y - lastY);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    map.tap(x - getWidth() / 2f, y - getHeight() / 2f, 24 * getResources().getDisplayMetrics().density);
                }
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
