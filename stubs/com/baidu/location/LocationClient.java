// Stand-in for the Baidu location SDK's LocationClient: reads the host's last known position (GPS,
// then network) on start, on requestLocation and every scan span while started, and hands it to the
// listeners on the main looper. The city comes from the host's Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            BDLocation location = read();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            fix.run();
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unregisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(scan);
        handler.post(scan);
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    public void requestLocation() {
        handler.post(fix);
    }

    /**
     * Reads only the host's last known position, unlike the Baidu SDK, which locates on its own.
     */
    private BDLocation read() {
        BDLocation location = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last;
        try {
            last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            last = null; // no permission: no fix
        }
        if (last == null) {
            return location;
        }
        location.setLatitude(last.getLatitude());
        location.setLongitude(last.getLongitude());
        location.radius = last.getAccuracy();
        location.direction = last.getBearing();
        location.speed = last.getSpeed();
        try {
            List<Address> addresses = SDKInitializer.getGeocoder().getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                location.city = addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            // No answer: no city.
        }
        return location;
    }
}
