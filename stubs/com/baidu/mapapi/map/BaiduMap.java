// Stand-in for the Baidu map SDK's BaiduMap: keeps the map status, the user's location data and
// configuration and the overlays; moves of the status are reported to the status listener.
// animateMapStatus sets the status at once and posts the listener's start/change/finish calls to
// the main looper, as an animation would end later.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915158, 116.403941), 12);
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private boolean myLocationEnabled;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    /**
     * The status changes at once and the listener runs on a later main-looper turn, unlike the
     * Baidu SDK, which animates the move.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update.status != null) {
            status = update.status;
        } else {
            // Bounds: centre on them, at the zoom where their larger side fits the view's smaller one.
            LatLngBounds b = update.bounds;
            double span = Math.max(b.northeast.latitude - b.southwest.latitude, b.northeast.longitude - b.southwest.longitude);
            double zoom = Math.log(Math.min(view.getWidth(), view.getHeight()) / (span * pixelsPerDegree(0))) / Math.log(2);
            status = new MapStatus(new LatLng((b.northeast.latitude + b.southwest.latitude) / 2,
                    (b.northeast.longitude + b.southwest.longitude) / 2), (float) Math.max(3, Math.min(21, zoom)));
        }
        final MapStatus moved = status;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onMapStatusChangeStart(moved);
                    statusListener.onMapStatusChange(moved);
                    statusListener.onMapStatusChangeFinish(moved);
                }
            }
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    /**
     * Does nothing, unlike the Baidu SDK, which hides the info window shown.
     */
    public void hideInfoWindow() {
        // The stand-in shows no info windows.
    }

    /** Screen pixels per degree at a zoom level: 256 at zoom 0, doubling with each level. */
    static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    /** A drag by the MapView: the map follows the finger, so the centre moves the other way. */
    void drag(int phase, float dx, float dy) {
        double d = pixelsPerDegree(status.zoom);
        status = new MapStatus(new LatLng(status.target.latitude + dy / d, status.target.longitude - dx / d), status.zoom);
        if (statusListener == null) {
            return;
        }
        if (phase == 0) {
            statusListener.onMapStatusChangeStart(status);
        }
        if (phase < 2) {
            statusListener.onMapStatusChange(status);
        } else {
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    /** A tap by the MapView at (x, y) pixels from its centre: the topmost marker within radius pixels gets it. */
    void tap(float x, float y, float radius) {
        double d = pixelsPerDegree(status.zoom);
        for (int i = overlays.size() - 1; i >= 0 && markerListener != null; i--) {
            if (overlays.get(i) instanceof Marker) {
                Marker marker = (Marker) overlays.get(i);
                double mx = (marker.getPosition().longitude - status.target.longitude) * d;
                double my = (status.target.latitude - marker.getPosition().latitude) * d;
                if (Math.hypot(mx - x, my - y) <= radius) {
                    markerListener.onMarkerClick(marker);
                    return;
                }
            }
        }
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }
}
