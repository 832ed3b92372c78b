// Stand-in for the Baidu search SDK's PoiSearch: asks the host's Geocoder for the keyword in the city
// and hands the places to the listener on the main looper. Every place comes on page 0.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Blocks the caller during the lookup, while the SDK's search returns at once.
     */
    public void searchInCity(PoiCitySearchOption option) {
        String name = option.city == null ? option.keyword : option.city + " " + option.keyword;
        final PoiResult result = new PoiResult(option.pageNum == 0 ? PoiInfo.find(name, null, 10) : new ArrayList<PoiInfo>());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
