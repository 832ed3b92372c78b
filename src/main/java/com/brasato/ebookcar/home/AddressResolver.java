/*
 * Turns a map coordinate into a place name and writes it into one or more TextViews. Each instance
 * creates one GeoCoder and one ReverseGeoCodeOption, and every showAddress call reuses both. A
 * call sets the point, starts a reverse geocode and installs a listener that fills the views once
 * the result arrives. After destroy releases the GeoCoder, showAddress must not be called again.
 */
package com.brasato.ebookcar.home;

import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

public class AddressResolver {
    private GeoCoder geoCoder;
    private ReverseGeoCodeOption reverseOption;

    public AddressResolver() {
        this.geoCoder = GeoCoder.newInstance();
        this.reverseOption = new ReverseGeoCodeOption();
    }

    public void destroy() {
        this.geoCoder.destroy();
    }

    /**
     * The GeoCoder holds one listener, so each call replaces the one installed by the call before.
     * A null result or any error gives a fixed error text. A successful result with no POIs gives
     * a fixed placeholder. Otherwise the first POI's name is used.
     */
    public void showAddress(LatLng point, final TextView... textViews) {
        // The shared option is overwritten here, so only the point of the latest call is kept in
        // it.
        this.reverseOption.location(point);
        this.geoCoder.reverseGeoCode(this.reverseOption);
        this.geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> poiInfos = reverseGeoCodeResult.getPoiList();
                    if (poiInfos == null || poiInfos.size() == 0) {
                        for (TextView tv : textViews) {
                            tv.setText("当前位置");
                        }
                        return;
                    }
                    for (TextView tv : textViews) {
                        // String concatenation turns a null POI name into the text "null" rather
                        // than throwing.
                        tv.setText("" + poiInfos.get(0).name);
                    }
                    return;
                }
                for (TextView tv : textViews) {
                    tv.setText("无显示");
                }
            }
        });
    }
}
