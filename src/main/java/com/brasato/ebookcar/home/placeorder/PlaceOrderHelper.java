/*
 * Posts an order's parameters to the place-order endpoint through the shared ApiClient. The reply
 * is parsed as PlaceOrderBean and handed to the caller's callback.
 */
package com.brasato.ebookcar.home.placeorder;

import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.bean.PlaceOrderBean;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.net.ApiClient;
import com.brasato.ebookcar.net.ResultCallback;

import java.util.Map;

/**
 * 用于向服务器提交一个订单
 */

public class PlaceOrderHelper {
    private BaseActivity activity;
    public PlaceOrderHelper(BaseActivity
                                    activity){
        this.activity = activity;
    }


    /**
     * 下订单
     */
    public void placeOrder(Map<String, String> params, ResultCallback callback) {
        ApiClient apiClient = ApiClient.getInstance();
        // The params map is sent as given, and all result handling is left to the callback.
        apiClient.post(AppConfig.PLACE_ORDER_PATH, PlaceOrderBean.class, params, callback);
    }
}
