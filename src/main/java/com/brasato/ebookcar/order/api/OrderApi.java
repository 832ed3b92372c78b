/*
 * Sends order-related POST requests through the ApiClient singleton and routes the results back to
 * the owning BaseActivity or to a caller's ResultCallback. The detail, cancel and complaint calls
 * each build an ActivityProgressHandler whose overrides call super first and then the activity's
 * onSuccess, onRequestFailed or finish; the list calls pass the caller's handler straight through.
 * The location-based calls read the shared location on BaseApplication.appInstance and send a
 * fixed search distance of 10.
 */
package com.brasato.ebookcar.order.api;

import android.content.Intent;

import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.base.BaseClient;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.home.bean.ShunFengCheBean;
import com.brasato.ebookcar.net.ActivityProgressHandler;
import com.brasato.ebookcar.net.ApiClient;
import com.brasato.ebookcar.net.ResultCallback;
import com.brasato.ebookcar.order.bean.FindOrderByPidTBean;
import com.brasato.ebookcar.order.bean.GetOrderByIdBean;
import com.brasato.ebookcar.shunfeng.bean.ShareRouteOrderBean;
import com.brasato.ebookcar.util.LogUtils;
import com.brasato.ebookcar.util.MessageUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderApi {

    private BaseActivity activity;
    private BaseClient client;
    /**
     * Shared by loadMyOrders and loadNearbyOrders: it is passed as true only on the first paged
     * request this instance makes, whichever method makes it, and nothing here sets it back to
     * true.
     */
    boolean firstPage = true;

    public OrderApi(BaseActivity activity){
        this.activity = activity;
    }

    public void loadOrderDetail(int id) {
        ApiClient apiClient = ApiClient.getInstance();
        Map<String,String> params = new HashMap<>();
        params.put("id",""+id);
        // Both onError and onFailure end in activity.onRequestFailed, so the activity sees a
        // single failure path for either kind.
        apiClient.post("/taxiOrder/getOrderById.do", GetOrderByIdBean.class, params, new ActivityProgressHandler(activity){

            @Override
            public void onSuccess(BaseBean result) {
                super.onSuccess(result);
                activity.onSuccess(result);
            }

            @Override
            public void onError() {
                super.onError();
                activity.onRequestFailed();
            }
            @Override
            public void onFailure(BaseBean result) {
                super.onFailure(result);
                activity.onRequestFailed();
            }
        });
    }

    /**
     * 取消行程
     */
    public void cancelOrder(int id, String reason) {
        ApiClient apiClient = ApiClient.getInstance();
        Map<String,String> params = new HashMap<>();
        params.put("id",""+id);
        // operator is always sent as 1, and a null reason is sent as the text "null".
        params.put("operator","1");
        params.put("reason",""+reason);
        // Only onSuccess is overridden, so a failed cancellation gets just the progress handler's
        // default handling and the activity stays open.
        apiClient.postWithStart("/taxiOrder/cancelOrder.do", BaseBean.class, params, new ActivityProgressHandler(this.activity) {
            @Override
            public void onSuccess(BaseBean result) {
                super.onSuccess(result);
                MessageUtil.showToast("取消行程成功");
                activity.finish();
                notifyOrderCancelled();
            }
        });
    }

    /**
     * Sends an Intent with AppConfig.BROADCAST_ACTION and no extras, using the activity as
     * context; cancelOrder calls it after finish.
     */
    private void notifyOrderCancelled(){

        Intent intent= new Intent(AppConfig.BROADCAST_ACTION);
        activity.sendBroadcast(intent);
    }

    /**
     * 提交行程投诉
     */
    public void submitComplaint(int id, int orderType, String detail) {
        ApiClient apiClient = ApiClient.getInstance();
        Map<String,String> params = new HashMap<>();
        params.put("id",""+id);
        params.put("orderType",""+orderType);
        params.put("detail",""+detail);

        LogUtils.logWithTag("id",""+id);
        LogUtils.logWithTag("orderType",""+orderType);
        LogUtils.logWithTag("detail",""+detail);
        // Unlike loadOrderDetail, onError is not overridden here, so only onFailure reaches
        // activity.onRequestFailed.
        apiClient.postWithStart("/complaint/complaint.do", BaseBean.class, params, new ActivityProgressHandler(this.activity) {
            @Override
            public void onSuccess(BaseBean result) {
                super.onSuccess(result);
                activity.onSuccess(result);
            }

            @Override
            public void onFailure(BaseBean result) {
                super.onFailure(result);
                activity.onRequestFailed();
            }
        });
    }

    /**
     * 分页查询我的订单列表
     */
    public void loadMyOrders(final int pageNo, ResultCallback handler) {
        ApiClient apiClient = ApiClient.getInstance();
        Map<String,String> params = new HashMap<>();
        params.put("pageNo",""+pageNo);
        params.put("pageSize",""+ AppConfig.PAGE_SIZE);

        // firstPage is read before being cleared, so calling loadMyOrders(1) and then
        // loadMyOrders(2) sends true and then false.
        apiClient.postRequest(true,AppConfig.FIND_ORDER_BY_PID_PATH, FindOrderByPidTBean.class,firstPage,pageNo,null,params,handler);
        firstPage = false;
    }

    /**
     * 根据坐标查询附近拼单的行程
     */
    public void loadNearbyOrders(final int pageNo, final int pageSize, ResultCallback handler) {
        // Without a location the user sees a toast, no request is sent and the handler is never
        // called, which also leaves firstPage unchanged.
        if(BaseApplication.appInstance.location == null){
            MessageUtil.showToast("无定位信息");
        }else {
            ApiClient apiClient = ApiClient.getInstance();
            Map<String, String> params = new HashMap<>();
            params.put("pageNo",""+pageNo);
            params.put("pageSize",""+pageSize);
            params.put("longitude", "" + BaseApplication.appInstance.location.getLongitude());
            params.put("latitude", "" + BaseApplication.appInstance.location.getLatitude());
            params.put("dis", "" + 10);
            apiClient.postRequest(true,AppConfig.SHARE_ROUTE_ORDER_PATH, ShareRouteOrderBean.class,firstPage,pageNo,null, params, handler);
            firstPage = false;
        }
    }

    /**
     * 根据坐标查询附近顺风车
     */
    public void loadNearbyCars(ResultCallback handler) {
        if(BaseApplication.appInstance.location == null){
            MessageUtil.showToast("无定位信息");
        }else {
            ApiClient apiClient = ApiClient.getInstance();
            Map<String, String> params = new HashMap<>();
            params.put("longitude", "" + BaseApplication.appInstance.location.getLongitude());
            params.put("latitude", "" + BaseApplication.appInstance.location.getLatitude());
            params.put("dis", "" + 10);
            // Takes no page number and does not touch firstPage.
            apiClient.postCached(AppConfig.SHUN_FENG_CHE_PATH, ShunFengCheBean.class, params, handler);
        }
    }
}
