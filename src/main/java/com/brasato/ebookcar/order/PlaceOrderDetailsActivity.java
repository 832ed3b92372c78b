/*
 * Shows one order's details: the route endpoints, the status text, a driving route on a Baidu map,
 * and the driver's name, photo and contact actions. onCreate reads the order id, builds OrderApi
 * with this activity as the reply handler, sets up the map and route search, and requests the
 * detail. onSuccess stores the reply and its driver and then calls showDetail. showDetail fills
 * the texts and starts a route search, which onGetDrivingRouteResult draws with custom markers.
 * Clicks open SMS or the dialer, a cancel dialog, or the complaint screen.
 */
package com.brasato.ebookcar.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.home.trainfiled.overlay.RouteOverlay;
import com.brasato.ebookcar.order.api.OrderApi;
import com.brasato.ebookcar.order.bean.GetOrderByIdBean;
import com.brasato.ebookcar.util.ImageLoader2;
import com.brasato.ebookcar.util.MessageUtil;

public class PlaceOrderDetailsActivity extends BaseActivity implements OnGetRoutePlanResultListener {


    @Bind(R.id.departure_tv)
    TextView mDepartureTv;

    @Bind(R.id.destination_tv)
    TextView mDestinationTv;

    @Bind(R.id.mapView)
    MapView mMapView;

    @Bind(R.id.sms_img)
    ImageView mSmsImg;

    @Bind(R.id.phone_img)
    ImageView mPhoneImg;

    @Bind(R.id.name_tv)
    TextView mNameTv;

    @Bind(R.id.title_tv)
    TextView mTitleTv;

    @Bind(R.id.cancel_order_tv)
    TextView mCancelOrderTv;

    @Bind(R.id.need_help_ll_tv)
    TextView mNeedHelpLlTv;

    @Bind(R.id.head_img)
    ImageView mIvHead;

    private OrderApi orderApi;


    /**
     * Created in initMap and destroyed in onDestroy. Its driving-route results come back to this
     * activity, which is registered as the listener.
     */
    RoutePlanSearch routeSearch = null; // 搜索模块

    private BaiduMap baiduMap;
    private GetOrderByIdBean.ResultBean order;
    /**
     * Null until the detail reply arrives, and also when the reply has no driver. The contact
     * actions and the driver display check for null first.
     */
    private GetOrderByIdBean.ResultBean.DriverBean driver;

    /**
     * Read from the launch extras, and stays 0 if none were passed. Both the detail request and
     * cancelOrder use it.
     */
    private int orderId;
    private int orderFlag;

    private NoticeReceiver noticeReceiver;

    //注册广播接收者
    private void registerNoticeReceiver() {
        noticeReceiver = new NoticeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConfig.BROADCAST_ACTION);
        registerReceiver(noticeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(noticeReceiver);
        // Passes teardown on to the route search and map view created in initMap.
        routeSearch.destroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        setTitle("我的行程");

        // This must run before requestDetail, because that request sends orderId.
        readOrderId();

        initTitleBarAndApi();
        initMap();
        // Needs orderApi from initTitleBarAndApi and routeSearch from initMap, because the reply
        // draws the route.
        requestDetail();
        registerNoticeReceiver();
    }

    //初始化
    private GetOrderByIdBean orderDetail = new GetOrderByIdBean();

    private void readOrderId() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getInt("id");
        }

    }

    private void initTitleBarAndApi() {
        setTitleBarWithButton("订单详情", 0, 0, null);
        orderApi = new OrderApi(this);
    }

    //初始化地图
    private void initMap() {
        baiduMap = mMapView.getMap();
        mMapView.removeViewAt(1);
        mMapView.showZoomControls(false); //隐藏放大缩小控件
        mMapView.showScaleControl(false); //比例尺
        // 初始化搜索模块，注册事件监听
        routeSearch = RoutePlanSearch.newInstance();
        // Registering this activity sends all four route callbacks here, but only the driving
        // callback does any work.
        routeSearch.setOnGetRoutePlanResultListener(this);

    }

    private void requestDetail() {
        orderApi.loadOrderDetail(orderId);

    }

    @Override
    public void onSuccess(BaseBean response) {
        super.onSuccess(response);

        orderDetail = (GetOrderByIdBean) response;
        //司机信息
        driver = orderDetail.getResult().getDriver();

        showDetail();
    }

    @Override
    public void onItemSuccess(BaseBean response, int type) {
        // Only type 1 is handled: it shows a trip-cancelled toast and closes the screen. Other
        // types are ignored.
        if (type == 1) {
            MessageUtil.showToast("取消行程成功");
            finish();
        }
    }

    private void showDetail() {
        // The route search starts before the texts are filled in. Its result arrives later through
        // onGetDrivingRouteResult.
        searchDrivingRoute();
        // Concatenating with an empty string makes the argument a String, so a null value shows as
        // the text null.
        mTitleTv.setText("" + orderDetail.getResult().getFlowStr());
        mDepartureTv.setText("" + orderDetail.getResult().getDeparture() + "");
        mDestinationTv.setText("" + orderDetail.getResult().getDestination() + "");
        if (driver != null) {
            mNameTv.setText("" + driver.getName());
            // The driver's photo path from the reply is appended to AppConfig.API_BASE_URL to
            // build the image address.
            ImageLoader2.loadImage(mIvHead, AppConfig.API_BASE_URL + driver.getSimg());

        }

    }

    /**
     * 在地图上规划出发地到目的地的驾车路线
     */

    public void searchDrivingRoute() {
        double depLat = orderDetail.getResult().getDepLatiude(); //出发地的纬度
        double depLon = orderDetail.getResult().getDepLongitude(); //出发地的经度
        double destLat = orderDetail.getResult().getDestLatiude(); //目的地的纬度
        double destLon = orderDetail.getResult().getDestLongitude();//目的地的经度

        // Clearing first keeps a repeated search from drawing routes on top of earlier ones.
        baiduMap.clear();
        //初始化经纬度
        startNode = PlanNode.withLocation(new LatLng(depLat, depLon));
        endNode = PlanNode.withLocation(new LatLng(destLat, destLon));

        //做线路规划
        routeSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(startNode).to(endNode));

    }

    private PlanNode startNode;
    private PlanNode endNode;

    //联系电话id发送短信id 响应OnClick
    @OnClick({R.id.sms_img, R.id.phone_img, R.id.cancel_order_tv, R.id.need_help_ll_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sms_img:

                // Both contact actions do nothing until a driver with a non-empty mobile number is
                // loaded.
                if (driver != null && !TextUtils.isEmpty(driver.getMobile())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setType("vnd.android-dir/mms-sms");
                    intent.setData(Uri.parse("smsto:" + driver.getMobile()));
                    startActivity(intent);
                }
                break;
            case R.id.phone_img:

                if (driver != null && !TextUtils.isEmpty(driver.getMobile())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + driver.getMobile());
                    intent.setData(data);
                    startActivity(intent);
                }
                break;

            case R.id.cancel_order_tv:
                //取消订单
                showCancelDialog();
                break;

            case R.id.need_help_ll_tv:
                if (orderDetail.getResult() != null) {

                    // Uses the id from the loaded detail, not the launch extra, and sets orderType
                    // to 1. ComplainActivity sends both values with the complaint.
                    int orderId = orderDetail.getResult().getId();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", orderId);
                    bundle.putInt("orderType", 1);
                    // This screen closes as the complaint screen opens.
                    startActivityWithBundleAndFinish(ComplainActivity.class, bundle);
                }
                break;


        }
    }


    private String cancelReason = "";

    private void showCancelDialog() {
        // This preset reason is used if the user confirms without picking a radio option; picking
        // one replaces it.
        cancelReason = "与司机达成一致，取消订单";
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_order, null);
        final RadioGroup group = (RadioGroup) dialogView.findViewById(R.id.radioGroup);
        final EditText additionalContentEdt = (EditText) dialogView.findViewById(R.id.additional_content_edt);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) dialogView.findViewById(checkedId);
                cancelReason = rb.getText().toString();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("取消行程");
        builder.setView(dialogView);
        builder.setPositiveButton("确定取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The reason and the extra text are joined by two spaces. The spaces stay even
                // when the extra text is empty, giving the reason followed by two trailing spaces.
                cancelReason = cancelReason + "  " + additionalContentEdt.getText().toString();
                orderApi.cancelOrder(orderId, cancelReason);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
    }

    //驾车路线
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result or any error code ends with a not-found toast, and nothing is drawn.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            MessageUtil.showToast("抱歉，未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {

            //自定义覆盖物
            RouteOverlay overlay = new RouteMarkerOverlay(baiduMap);
            baiduMap.setOnMarkerClickListener(overlay); //设置覆盖物的点击监听
            // Only the first of the returned route lines is drawn.
            overlay.setData(result.getRouteLines().get(0)); //传入线路数据
            overlay.addToMap(); //显示线路
            overlay.zoomToSpan();//让覆盖物放缩的到全窗口显示

        }
    }

    // 自定义覆盖物，设置起点和终点的图标
    private class RouteMarkerOverlay extends RouteOverlay {

        public RouteMarkerOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            // 覆盖物的图片
            return BitmapDescriptorFactory.fromResource(R.mipmap.departure_img);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            // 覆盖物的图片
            return BitmapDescriptorFactory.fromResource(R.mipmap.destination_img);
        }
    }

    //骑行
    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Receives AppConfig.BROADCAST_ACTION while this screen exists and only shows a toast; the
     * order detail is not reloaded.
     */
    class NoticeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MessageUtil.showToast("来广播了");
        }
    }
}
