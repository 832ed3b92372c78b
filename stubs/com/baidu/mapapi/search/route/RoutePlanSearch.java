// Stand-in for the Baidu search SDK's RoutePlanSearch: plans a drive as the straight line between
// its ends and hands it to the listener on the main looper. A missing end finds no route.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = option.from == null || option.from.location == null
                || option.to == null || option.to.location == null
                ? new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, Collections.<DrivingRouteLine>emptyList())
                : new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR,
                        Collections.singletonList(new DrivingRouteLine(option.from.location, option.to.location)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
