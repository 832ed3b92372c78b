// Stand-in for the Baidu search SDK's GeoCoder: answers from the host's Geocoder, looked up at once,
// and hands the result to the listener on the main looper (the app sets the listener after asking).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Blocks the calling thread for the lookup, while the SDK's geocode returns before the answer
     * comes.
     */
    public void geocode(GeoCodeOption option) {
        String name = option.address.contains(option.city) ? option.address : option.city + " " + option.address;
        List<PoiInfo> found = PoiInfo.find(name, null, 1);
        deliver(new GeoCodeResult(found.isEmpty() ? null : found.get(0).location), null);
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        deliver(null, new ReverseGeoCodeResult(option.location, PoiInfo.find(null, option.location, 10)));
    }

    public void destroy() {
        listener = null;
    }

    private void deliver(final GeoCodeResult geo, final ReverseGeoCodeResult reverse) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (geo != null) {
                    listener.onGetGeoCodeResult(geo);
                } else {
                    listener.onGetReverseGeoCodeResult(reverse);
                }
            }
        });
    }
}
