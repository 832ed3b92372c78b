/*
 * Sends order requests for one activity through ApiClient, each with an ActivityProgressHandler
 * bound to the activity given to the constructor. cancelTrip posts the order id and reason and, on
 * success, shows a toast, finishes the activity and broadcasts the cancel action; loadOrderDetail
 * posts the order id and passes the parsed response to the activity's onSuccess.
 */
package com.brasato.ebookcar.shunfeng.order;

import android.content.Intent;

import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.base.BaseFragment;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.net.ApiClient;
import com.brasato.ebookcar.net.ActivityProgressHandler;
import com.brasato.ebookcar.shunfeng.bean.ShareRouteOrderDetailEntity;
import com.brasato.ebookcar.util.MessageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderDetailPresenter {

    private BaseFragment controller;
    boolean enabled = true;

    private BaseActivity activity;

    public OrderDetailPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Any receiver registered for AppConfig.BROADCAST_ACTION is notified; the intent carries no
     * extras.
     */
    private void sendCancelBroadcast(){
        Intent intent = new Intent(AppConfig.BROADCAST_ACTION);
        activity.sendBroadcast(intent);
    }

    /**
     * 取消行程
     */
    public void cancelTrip(int id, String reason) {
        ApiClient apiClient = ApiClient.getInstance();
        Map<String, String> param = new HashMap<>();
        param.put("id", id + "");
        // The operator field is sent as the fixed value 1 on every cancel, and a null reason is
        // sent as the text null.
        param.put("operator", "1");
        param.put("reason", reason + "");
        apiClient.postWithStart(AppConfig.PASSENGER_CANCEL_PATH, BaseBean.class, param, new ActivityProgressHandler(activity) {
            @Override
            public void onSuccess(BaseBean response) {
                super.onSuccess(response);
                MessageUtil.showToast("取消行程成功");
                // finish only marks the activity as finishing, so the broadcast sent next still
                // goes out through it.
                activity.finish();

                sendCancelBroadcast();
            }
        });
    }

    /**
     * 订单详情
     */
    public void loadOrderDetail(int orderId) {
        ApiClient apiClient = ApiClient.getInstance();
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId + "");
        // The body is parsed as ShareRouteOrderDetailEntity and reaches the activity typed as
        // BaseBean.
        apiClient.post(AppConfig.DETAIL_BY_ORDER_DETAIL_PATH, ShareRouteOrderDetailEntity.class, param, new ActivityProgressHandler(activity) {
            @Override
            public void onSuccess(BaseBean response) {
                super.onSuccess(response);
                activity.onSuccess(response);
            }

            // The error and failure overrides only defer to the base handler.
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFailure(BaseBean response) {
                super.onFailure(response);
            }
        });
    }
}
