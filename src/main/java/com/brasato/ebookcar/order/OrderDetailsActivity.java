/*
 * Shows one ride order to the passenger: its status title, addresses, driver details, the route on
 * a map, and the actions the current state allows, namely cancel, help, pay, evaluate, share and
 * contacting the driver. onCreate reads the order id, builds the title bar, the map and the route
 * search, then requests the order. onSuccess stores each reply and hands it to updateOrderView,
 * which picks widget visibilities from the flow code. Reloads come from a repeating five-second
 * Runnable that runs between onStart and onStop, from a broadcast receiver, and after a payment or
 * evaluation completes. Payment runs the Alipay task on a worker thread and returns its result
 * through payHandler.
 */
package com.brasato.ebookcar.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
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
import com.brasato.ebookcar.location.LocationService;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.bean.BaseOkResult;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.home.MapUtil;
import com.brasato.ebookcar.home.OrientationListener;
import com.brasato.ebookcar.home.trainfiled.overlay.RouteOverlay;
import com.brasato.ebookcar.net.ActivityProgressHandler;
import com.brasato.ebookcar.net.ApiClient;
import com.brasato.ebookcar.order.api.OrderApi;
import com.brasato.ebookcar.order.bean.GetOrderByIdBean;
import com.brasato.ebookcar.order.bean.PassengerPayBean1;
import com.brasato.ebookcar.util.ImageLoader2;
import com.brasato.ebookcar.util.LogUtils;
import com.brasato.ebookcar.util.MessageUtil;
import com.brasato.ebookcar.util.PayResult;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the route-plan listener so that routeSearch delivers its results to this activity;
 * only the driving result does any work.
 */
public class OrderDetailsActivity extends BaseActivity implements OnGetRoutePlanResultListener {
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
    @Bind(R.id.progress)
    DilatingDotsProgressBar progress;
    /**
     * Read from the intent extras under "id" and left at 0 when no extras are present. It is sent
     * with the load, cancel, evaluate and pay requests.
     */
    private int orderId;
    @Bind(R.id.rl_driver_accept_order)
    RelativeLayout rlDriverAcceptOrder;
    private OrderApi orderService;
    private BaiduMap baiduMap;
    /**
     * Created in initMap and destroyed in onDestroy; the null check there covers teardown before
     * initMap has run.
     */
    RoutePlanSearch routeSearch = null;
    private PlanNode endNode;
    private PlanNode startNode;
    /**
     * Replaced on every successful load. The sms and phone click cases check it for null before
     * using the driver's mobile number.
     */
    private GetOrderByIdBean.ResultBean.DriverBean driver;
    /**
     * Initialised to an empty bean so the field itself is never null. Each successful load
     * replaces it, and updateOrderView, the popups and openComplaint all read from it.
     */
    private GetOrderByIdBean orderResult = new GetOrderByIdBean();
    @Bind(R.id.ll_main_detail)
    View ll_main_detail;
    @Bind(R.id.include_order_cancel_tv_time)
    TextView mIncludeTvTime;
    @Bind(R.id.include_order_cancel_tv_departure)
    TextView mIncludeTvDeparture;
    @Bind(R.id.include_order_cancel_tv_destination)
    TextView mIncludeTvDestination;
    @Bind(R.id.include_order_cancel_ll_help)
    LinearLayout mIncludeLlHelp;
    @Bind(R.id.include_order_cancel_ll_main_detail)
    LinearLayout mIncludeLlMainDetail;
    @Bind(R.id.include_order_cancel_ll_main)
    LinearLayout ll_include_main;
    /**
     * Reset to a preset default every time the cancel dialog opens, then overwritten by the chosen
     * radio button and extended with the typed text.
     */
    private String cancelReason = "";
    @Bind(R.id.evaluate_tv)
    TextView mEvaluateTv;
    @Bind(R.id.pay_tv)
    TextView mPayTv;
    @Bind(R.id.already_pay_rl)
    RelativeLayout mAlreadyPayRl;
    @Bind(R.id.price_tv)
    TextView mPriceTv;
    @Bind(R.id.view_bg)
    View mViewBg;
    @Bind(R.id.already_evaluate_tv)
    TextView mAlreadyEvaluateTv;
    @Bind(R.id.title_rl_next)
    View mRlNext;
    @Bind(R.id.ac_order_detail_ll_from_to)
    View ll_FromTo;
    private MorePopupWindow morePopup;
    private String shareText;
    /**
     * Lets searchDrivingRoute run only after the first reply. searchDrivingRoute clears the map,
     * so without this guard every five-second refresh would wipe the route and search for it
     * again.
     */
    private boolean firstLoad = true;
    @Bind(R.id.licnum_tv)
    TextView mLicnumTv;
    @Bind(R.id.vehicle_tv)
    TextView mVehicleTv;
    private RefreshReceiver refreshReceiver;
    private static final int MSG_PAY_RESULT = 1;
    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs on that thread and can show toasts and start a reload. The worker thread in startAlipay
     * posts to it.
     */
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    // msg.obj is the result map returned by payV2 in startAlipay, which PayResult
                    // wraps in order to read the status.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderDetailsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Reloading fetches the new payState, so that with flow 7 updateOrderView
                        // can swap the pay button for the paid-price row.
                        loadOrder();
                    } else {
                        Toast.makeText(OrderDetailsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private Handler handler = new Handler();
    /**
     * 5 * 1000L is 5000 ms, both the delay before the first poll after onStart and the gap between
     * later polls.
     */
    public static final long REFRESH_INTERVAL_MS = 5 * 1000L;
    /**
     * Each run reloads the order and then reposts itself, forming a chain that onStart starts and
     * onStop cancels. If loadOrder throws, the repost is skipped and polling stops until the next
     * onStart.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                loadOrder();
                handler.postDelayed(this, REFRESH_INTERVAL_MS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private MyLocationConfiguration locationConfig;
    boolean firstLocation = true;
    /**
     * Holds the latest fix from OrderLocationListener. It stays null until the first fix arrives,
     * yet the compass callback already passes it to MapUtil.
     */
    private BDLocation location;
    private OrientationListener compassTracker;
    /**
     * Latest compass heading. The compass callback and the location callback both pass it to
     * MapUtil, so whichever event comes in redraws the marker with the current heading.
     */
    private float heading;
    private LocationService locationTracker;


    /**
     * Called once from onCreate and paired with the unregisterReceiver call in onDestroy, so the
     * receiver lives as long as the activity does, including while it is stopped.
     */
    private void registerRefreshReceiver() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConfig.BROADCAST_ACTION);
        registerReceiver(refreshReceiver, filter);
    }


    /**
     * Reloads the order for every broadcast matching AppConfig.BROADCAST_ACTION and ignores the
     * intent's contents.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadOrder();
        }
    }
    /**
     * The route search is released, the location layer switched off and the MapView destroyed,
     * then the field is nulled. baiduMap and mMapView are assumed to exist, since onCreate set
     * them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
        if (routeSearch != null) {
            routeSearch.destroy();
        }
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to UMShareAPI so that the share SDK can finish shares
        // that come back through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Must run before anything else touches the @Bind fields, because they are null until the
        // binder fills them.
        ButterKnife.bind(this);
        readOrderId();
        // Also creates orderService, which loadOrder needs two lines later. That is why this call
        // must come before loadOrder.
        initTitleBarAndMorePopup();

        // Must precede the first reply: updateOrderView calls searchDrivingRoute, which uses
        // baiduMap and routeSearch.
        initMap();
        loadOrder();
        // Placeholder text shown until the first reply. updateOrderView sets it again for flows 1
        // and 2, and replaces it with the driver's plate for flows 3 to 7.
        mLicnumTv.setText("等待司机接单  ");
        progress.d();
        registerRefreshReceiver();
    }

    private void readOrderId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a bundle without "id" gives the same
            // result as no bundle.
            orderId = bundle.getInt("id");
        }
    }

    private void initTitleBarAndMorePopup() {
        // The title-bar button toggles the more popup, using mRlNext as its anchor.
        setTitleBarWithButton("订单详情", R.string.more, 0, new Runnable() {
            @Override
            public void run() {
                morePopup.togglePopup(mRlNext);
            }
        });
        orderService = new OrderApi(this);
        // One listener serves every item in the popup. It closes the popup first and then acts on
        // the id of the tapped item.
        morePopup = new MorePopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morePopup.togglePopup(mRlNext);   //关闭popupWindodw
                switch (view.getId()) {
                    case R.id.layout_share: {
                        showShareWindow();
                        break;
                    }
                    case R.id.layout_emergency_help: {
                        // The emergency-help item passes a fixed number to ImageLoader2.callPhone.
                        ImageLoader2.callPhone(OrderDetailsActivity.this, "110");
                        break;
                    }
                }
            }
        });
    }

    @OnClick({R.id.sms_img, R.id.phone_img, R.id.pay_tv,
            R.id.evaluate_tv, R.id.already_evaluate_tv, R.id.cancel_order_tv, R.id.need_help_ll_tv, R.id.include_order_cancel_ll_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sms_img: {
                // Does nothing until a driver with a non-empty mobile number is attached to the
                // order, so the icon stays inert while the order waits for a driver.
                if (driver != null && !TextUtils.isEmpty(driver.getMobile())) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setType("vnd.android-dir/mms-sms");
                        intent.setData(Uri.parse("smsto:" + driver.getMobile()));
                        startActivity(intent);
                    } catch (Exception e) {
                        MessageUtil.showToast(e + "你没有短信应用");
                        e.printStackTrace();
                    }
                }
                break;
            }
            case R.id.phone_img: {
                if (driver != null && !TextUtils.isEmpty(driver.getMobile())) {
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is required.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + driver.getMobile());
                        intent.setData(data);
                        startActivity(intent);
                    } catch (Exception e) {
                        MessageUtil.showToast(e + "你没有电话应用");
                        e.printStackTrace();
                    }
                }
                break;
            }
            case R.id.pay_tv: {
                requestPay();
                break;
            }
            case R.id.evaluate_tv: {
                showEvaluateWindow();
                break;
            }
            case R.id.already_evaluate_tv: {
                showEvaluatedWindow();
                break;
            }
            case R.id.cancel_order_tv: {
                showCancelDialog();
                break;
            }
            // The help entry in the normal layout and the one in the include_order_cancel block
            // both open the same complaint screen.
            case R.id.need_help_ll_tv:
            case R.id.include_order_cancel_ll_help: {
                openComplaint();
                break;
            }

        }
    }
    private void initMap() {
        // The map object is kept in baiduMap, and all overlays, the location layer and the route
        // drawing go through it.
        baiduMap = mMapView.getMap();
        mMapView.removeViewAt(1);
        mMapView.showZoomControls(false);
        /**
         * 初始化路线规划搜索
         */
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);
        /**
         * 设置地图定位图层
         */
        MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap.setMyLocationEnabled(true);
        // NORMAL mode keeps the camera still as fixes arrive. true turns on the direction
        // indicator, and null keeps the SDK's default location marker.
        locationConfig = new MyLocationConfiguration(locationMode, true,
                null);
        baiduMap.setMyLocationConfigeration(locationConfig);

        /**
         * 创建方向传感器
         */
        compassTracker = new OrientationListener(activity);
        // Each heading change stores the value and redraws the location layer with the most recent
        // fix, which may still be null before the first fix.
        compassTracker.setHeadingListener(new OrientationListener.HeadingListener() {
            @Override
            public void onHeadingChanged(float newHeading) {
                heading = newHeading;
                LogUtils.logWithTag("x", newHeading);
                MapUtil.updateLocationData(location, baiduMap, heading);
            }
        });
    }
    /**
     * Asks orderService for the order with the current orderId; this activity handles the returned
     * bean in onSuccess.
     */
    private void loadOrder() {
        orderService.loadOrderDetail(orderId);
    }
    @Override
    public void onSuccess(BaseBean bean) {
        super.onSuccess(bean);
        orderResult = (GetOrderByIdBean) bean;
        driver = orderResult.getResult().getDriver();
        updateOrderView();
    }
    /**
     * Chooses the visible blocks from the flow code. -1 swaps in the include_order_cancel block. 1
     * or 2 shows blank driver fields with cancel allowed. 3 to 5 show the driver with cancel
     * allowed. 6 shows the driver without cancel. 7 adds pay and evaluate. Any other value changes
     * no visibility and only refreshes the title and addresses below. For example, flow 7 with
     * payState "0" and evaluate 1 shows mPayTv and mEvaluateTv and hides the paid row and
     * mAlreadyEvaluateTv.
     */
    private void updateOrderView() {
        int flow = orderResult.getResult().getFlow();
        if (flow == -1) {
            progress.b();
            ll_main_detail.setVisibility(View.GONE);
            ll_FromTo.setVisibility(View.GONE);
            ll_include_main.setVisibility(View.VISIBLE);
            // The include_order_cancel block gets its own time and address texts, because
            // ll_main_detail and ll_FromTo are hidden in this state.
            mIncludeTvTime.setText(orderResult.getResult().getDepartTime());
            mIncludeTvDeparture.setText(orderResult.getResult().getDeparture());
            mIncludeTvDestination.setText(orderResult.getResult().getDestination());
        } else if (flow == 1 || flow == 2) {
            progress.d();
            ll_main_detail.setVisibility(View.VISIBLE);
            ll_FromTo.setVisibility(View.VISIBLE);
            ll_include_main.setVisibility(View.GONE);
            mEvaluateTv.setVisibility(View.GONE);
            mAlreadyEvaluateTv.setVisibility(View.GONE);
            mCancelOrderTv.setVisibility(View.VISIBLE);
            mNameTv.setText("");
            mLicnumTv.setText("等待司机接单  ");
            mVehicleTv.setText("");
            if (orderResult.getResult().getPayState().equals("0")) {
                mPayTv.setVisibility(View.GONE);
                mAlreadyPayRl.setVisibility(View.GONE);
            } else {
                mPayTv.setVisibility(View.GONE);
                mAlreadyPayRl.setVisibility(View.GONE);
            }
        } else if (flow == 3 || flow == 4 || flow == 5) {
            progress.b();
            ll_main_detail.setVisibility(View.VISIBLE);
            ll_FromTo.setVisibility(View.VISIBLE);
            ll_include_main.setVisibility(View.GONE);
            mEvaluateTv.setVisibility(View.GONE);
            mAlreadyEvaluateTv.setVisibility(View.GONE);
            mCancelOrderTv.setVisibility(View.VISIBLE);
            // Flows 3 to 7 read from driver without a null check, so the reply must carry a driver
            // in these states.
            mNameTv.setText(driver.getName() + "    服务等级" + driver.getHornor());
            mLicnumTv.setText(driver.getLicnum() + "  车辆使用年限: " + driver.getUseYears());
            mVehicleTv.setText(driver.getVehicleColor() + " · " + driver.getBrand());
            // Builds the avatar URL by plain concatenation, for example base + "/images" +
            // "/a.png" gives base + "/images/a.png". Any separator has to come from getSimg.
            ImageLoader2.loadImage(mIvHead, AppConfig.API_BASE_URL + "/images" + driver.getSimg());
            if (orderResult.getResult().getPayState().equals("0")) {
                mPayTv.setVisibility(View.GONE);
                mAlreadyPayRl.setVisibility(View.GONE);
            } else {
                mPayTv.setVisibility(View.GONE);
                mAlreadyPayRl.setVisibility(View.GONE);
            }
        } else if (flow == 6) {
            progress.b();
            ll_main_detail.setVisibility(View.VISIBLE);
            ll_FromTo.setVisibility(View.VISIBLE);
            ll_include_main.setVisibility(View.GONE);
            mEvaluateTv.setVisibility(View.GONE);
            mAlreadyEvaluateTv.setVisibility(View.GONE);
            mCancelOrderTv.setVisibility(View.GONE);
            mNameTv.setText(driver.getName() + "    服务等级" + driver.getHornor());
            mLicnumTv.setText(driver.getLicnum() + "  车辆使用年限: " + driver.getUseYears());
            mVehicleTv.setText(driver.getVehicleColor() + " · " + driver.getBrand());
            ImageLoader2.loadImage(mIvHead, AppConfig.API_BASE_URL + "/images" + driver.getSimg());
            if (orderResult.getResult().getPayState().equals("0")) {
                mPayTv.setVisibility(View.GONE);
                mAlreadyPayRl.setVisibility(View.GONE);
            } else {
                mPayTv.setVisibility(View.GONE);
                mAlreadyPayRl.setVisibility(View.GONE);
            }
        } else if (flow == 7) {
            progress.b();
            ll_main_detail.setVisibility(View.VISIBLE);
            ll_FromTo.setVisibility(View.VISIBLE);
            ll_include_main.setVisibility(View.GONE);
            mCancelOrderTv.setVisibility(View.GONE);
            mNameTv.setText(driver.getName() + "    服务等级" + driver.getHornor());
            mLicnumTv.setText(driver.getLicnum() + "  车辆使用年限: " + driver.getUseYears());
            mVehicleTv.setText(driver.getVehicleColor() + " · " + driver.getBrand());
            ImageLoader2.loadImage(mIvHead, AppConfig.API_BASE_URL + "/images" + driver.getSimg());
            // equals is called on payState, so the reply must carry a non-null payState. "0" shows
            // the pay button, and any other value shows the paid row with the real price.
            if (orderResult.getResult().getPayState().equals("0")) {
                mPayTv.setVisibility(View.VISIBLE);
                mAlreadyPayRl.setVisibility(View.GONE);
            } else {
                mPayTv.setVisibility(View.GONE);
                mAlreadyPayRl.setVisibility(View.VISIBLE);
                mPriceTv.setText("" + orderResult.getResult().getRealPrice());
            }
            // An evaluate value of exactly 1 offers the evaluate button; any other value shows the
            // already-evaluated entry instead.
            if (orderResult.getResult().getEvaluate() == 1) {
                mEvaluateTv.setVisibility(View.VISIBLE);
                mAlreadyEvaluateTv.setVisibility(View.GONE);
            } else {
                mEvaluateTv.setVisibility(View.GONE);
                mAlreadyEvaluateTv.setVisibility(View.VISIBLE);
            }
        }
        // The flag flips before the search starts, so even a failed route search is not retried by
        // later refreshes.
        if (firstLoad) {
            firstLoad = false;
            searchDrivingRoute();
        }
        // Concatenating with "" turns the values into strings; a null field is shown as the text
        // "null" rather than throwing.
        mTitleTv.setText("" + orderResult.getResult().getFlowStr());
        mDepartureTv.setText("" + orderResult.getResult().getDeparture());
        mDestinationTv.setText("" + orderResult.getResult().getDestination());
    }
    /**
     * Clears every overlay, builds start and end nodes from the order's departure and destination
     * coordinates, and starts a driving search. The result arrives in onGetDrivingRouteResult.
     */
    public void searchDrivingRoute() {
        double lat = orderResult.getResult().getDepLatiude();
        double lon = orderResult.getResult().getDepLongitude();
        double destLat = orderResult.getResult().getDestLatiude();
        double destLon = orderResult.getResult().getDestLongitude();
        baiduMap.clear();
        startNode = PlanNode.withLocation(new LatLng(lat, lon));
        endNode = PlanNode.withLocation(new LatLng(destLat, destLon));
        routeSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode)
                .to(endNode));

    }
    private void openComplaint() {
        if (orderResult.getResult() != null) {
            // Takes the id from the loaded result rather than from the orderId field, so nothing
            // opens until a reply has arrived.
            int orderId = orderResult.getResult().getId();
            Bundle bundle = new Bundle();
            bundle.putInt("id", orderId);
            bundle.putInt("orderType", 1);
            // Passes the order id with orderType 1 to ComplainActivity.
            startActivityWithBundleAndFinish(ComplainActivity.class, bundle);
        }
    }

    private void showCancelDialog() {
        // Preset so that confirming without picking a radio button still sends a reason.
        cancelReason = "与司机达成一致，取消订单";
        final View cancelView = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_order, null);
        RadioGroup radioGroup = (RadioGroup) cancelView.findViewById(R.id.radioGroup);
        final EditText text = (EditText) cancelView.findViewById(R.id.additional_content_edt);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looks the checked button up in the dialog's own view and uses its label as the
                // reason, replacing the default.
                RadioButton radioButton = (RadioButton) cancelView.findViewById(checkedId);
                cancelReason = radioButton.getText().toString();
            }
        });
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("取消行程");
        builder.setView(cancelView);
        builder.setPositiveButton("确定取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Appends the typed text after two spaces. Choosing "A" and typing "late" sends "A
                // late"; an empty box leaves two trailing spaces.
                cancelReason += "  " + text.getText().toString();
                // Sends the cancellation. The screen is not refreshed here, so the new state
                // appears on the next poll or broadcast.
                orderService.cancelOrder(orderId, cancelReason);
            }
        });
        builder.create().show();
    }
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
    }
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
    }
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // A null result or any error code shows a "no result" toast and leaves the map empty,
        // which clearing in searchDrivingRoute already made it.
        if (drivingRouteResult == null
                || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            MessageUtil.showToast("抱歉，未找到结果");
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Draws only the first returned route line with this activity's start and end icons.
            // It registers the overlay as the marker-click listener and zooms the map to fit the
            // route.
            RouteOverlay routeOverlay = new OrderRouteOverlay(baiduMap);
            baiduMap.setOnMarkerClickListener(routeOverlay);
            routeOverlay
                    .setData(drivingRouteResult.getRouteLines().get(0));
            routeOverlay.addToMap();
            routeOverlay.zoomToSpan();
        }
    }
    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
    }
    /**
     * Supplies the departure and destination images as the route's start and end markers;
     * everything else comes from RouteOverlay.
     */
    private class OrderRouteOverlay extends RouteOverlay {
        public OrderRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.departure_img);
        }
        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.destination_img);
        }
    }
    /**
     * All callbacks are empty, so the outcome of a share is neither shown nor logged.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };
    /**
     * Needs a loaded result with a driver. It then builds shareText from departure, destination,
     * departure time, plate, colour and brand, and opens a bottom popup with three share targets.
     * mViewBg is shown while any popup is open and hidden in its dismiss listener.
     */
    private void showShareWindow() {
        if (orderResult != null && orderResult.getResult() != null) {
            if (orderResult.getResult().getDriver() == null) {
                MessageUtil.showToast("司机还未接单，暂无行程信息");
            } else {
                if (orderResult != null && orderResult.getResult() != null && orderResult.getResult().getDriver() != null) {
                    shareText = "本次我的行程:" + "从" + orderResult.getResult().getDeparture() + "出发" + "到" + orderResult.getResult().getDestination() + ",出发时间 " + orderResult.getResult().getDepartTime() + ",车辆车牌号:" + orderResult.getResult().getDriver().getLicnum() + ",车身颜色:" + orderResult.getResult().getDriver().getVehicleColor() + ",车辆型号:" + orderResult.getResult().getDriver().getBrand();
                }
                View shareView = LayoutInflater.from(this).inflate(R.layout.popupwindow_show_share, null);
                // The popup is focusable and has a background drawable, which lets a touch outside
                // dismiss it and so triggers the dismiss listener that hides mViewBg.
                final PopupWindow shareWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                shareWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
                shareWindow.setOutsideTouchable(true);
                shareWindow.setFocusable(true);
                shareWindow.setAnimationStyle(R.style.AnimationFade);
                LinearLayout wxShare = (LinearLayout) shareView.findViewById(R.id.ll_share_weixin);
                LinearLayout qqShare = (LinearLayout) shareView.findViewById(R.id.ll_share_qq);
                LinearLayout smsShare = (LinearLayout) shareView.findViewById(R.id.ll_share_sms);
                wxShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWindow.dismiss();
                        // WeChat and SMS receive shareText as plain text. QQ instead receives a
                        // web card whose description carries the same text.
                        new ShareAction(OrderDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withText(shareText)
                                .setCallback(shareListener)
                                .share();
                    }
                });
                qqShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWindow.dismiss();
                        UMWeb web = new UMWeb("http://www.trip-share.example/");
                        web.setTitle("行程分享");
                        web.setDescription(shareText);
                        new ShareAction(OrderDetailsActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(web)
                                .setCallback(shareListener)
                                .share();
                    }
                });
                smsShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWindow.dismiss();
                        new ShareAction(OrderDetailsActivity.this).setPlatform(SHARE_MEDIA.SMS)
                                .withText(shareText)
                                .setCallback(shareListener)
                                .share();
                    }
                });
                shareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mViewBg.setVisibility(View.GONE);
                    }
                });
                // The anchor view only supplies the window. The popup sits at the bottom of the
                // screen whichever view is passed.
                shareWindow.showAtLocation(mRlNext, Gravity.BOTTOM, 0, 0);
                mViewBg.setVisibility(View.VISIBLE);
            }
        } else {
            MessageUtil.showToast("未查到行程信息");
        }
    }
    /**
     * Opens the rating popup. On submit it posts the star score, the chosen tags and any free text
     * for this order, then reloads the order after success.
     */
    private void showEvaluateWindow() {
        View evaluateView = LayoutInflater.from(this).inflate(R.layout.popupwindow_show_evaluate, null);
        final PopupWindow evaluateWindow = new PopupWindow(evaluateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        evaluateWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        evaluateWindow.setOutsideTouchable(true);
        evaluateWindow.setFocusable(true);
        evaluateWindow.setAnimationStyle(R.style.AnimationFade);
        ImageView cancelIv = (ImageView) evaluateView.findViewById(R.id.cancel_iv);
        final RatingBar ratingBar = (RatingBar) evaluateView.findViewById(R.id.evaluate_rating_bar);
        Button commitEvaluateBtn = (Button) evaluateView.findViewById(R.id.commit_evaluate_btn);
        final EditText otherEvaluateEdt = (EditText) evaluateView.findViewById(R.id.other_evaluate_edt);
        final CheckBox onTimeCb = (CheckBox) evaluateView.findViewById(R.id.checkbox1);
        final CheckBox cleanCarCb = (CheckBox) evaluateView.findViewById(R.id.checkbox2);
        final CheckBox warmServiceCb = (CheckBox) evaluateView.findViewById(R.id.checkbox3);
        final CheckBox smoothDrivingCb = (CheckBox) evaluateView.findViewById(R.id.checkbox4);
        final CheckBox knowsRouteCb = (CheckBox) evaluateView.findViewById(R.id.checkbox5);
        final CheckBox otherCb = (CheckBox) evaluateView.findViewById(R.id.checkbox6);
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluateWindow.dismiss();
            }
        });
        // Shows the free-text box only while "other" is checked. Its text is read only when the
        // box is checked at submit.
        otherCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    otherEvaluateEdt.setVisibility(View.VISIBLE);
                } else {
                    otherEvaluateEdt.setVisibility(View.GONE);
                }
            }
        });
        commitEvaluateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast truncates the rating, so 3.5 stars are sent as serviceScore 3.
                int evaluateIndex = (int) ratingBar.getRating();
                String evaluateContent = "";
                // Each checked tag adds its label plus a space. With the first and third boxes
                // checked the detail is "A C ", and any "other" text follows with no separator.
                if (onTimeCb.isChecked()) {
                    evaluateContent += onTimeCb.getText().toString() + " ";
                }
                if (cleanCarCb.isChecked()) {
                    evaluateContent += cleanCarCb.getText().toString() + " ";
                }
                if (warmServiceCb.isChecked()) {
                    evaluateContent += warmServiceCb.getText().toString() + " ";
                }
                if (smoothDrivingCb.isChecked()) {
                    evaluateContent += smoothDrivingCb.getText().toString() + " ";
                }
                if (knowsRouteCb.isChecked()) {
                    evaluateContent += knowsRouteCb.getText().toString() + " ";
                }
                if (otherCb.isChecked()) {
                    evaluateContent += otherEvaluateEdt.getText().toString();
                }

                ApiClient apiClient = ApiClient.getInstance();
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("id", "" + orderId);
                paramMap.put("orderType", "1");
                paramMap.put("detail", "" + evaluateContent);
                paramMap.put("serviceScore", "" + evaluateIndex);
                // Success shows a toast, closes the popup and reloads, so updateOrderView can swap
                // the evaluate button for the already-evaluated entry once the new evaluate value
                // arrives.
                apiClient.postWithStart("/evaluate/evaluate.do", BaseBean.class, paramMap, new ActivityProgressHandler(OrderDetailsActivity.this) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        super.onSuccess(bean);
                        MessageUtil.showToast("评价成功");
                        evaluateWindow.dismiss();
                        loadOrder();
                    }
                });
            }
        });
        evaluateWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewBg.setVisibility(View.GONE);
            }
        });
        evaluateWindow.showAtLocation(mEvaluateTv, Gravity.BOTTOM, 0, 0);
        mViewBg.setVisibility(View.VISIBLE);
    }
    /**
     * A read-only view of the last loaded order's serviceScore. It does not reload, so the score
     * is the one from the latest refresh.
     */
    private void showEvaluatedWindow() {
        View evaluatedView = LayoutInflater.from(this).inflate(R.layout.popupwindow_show_already_evaluate, null);
        final PopupWindow evaluatedWindow = new PopupWindow(evaluatedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        evaluatedWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        evaluatedWindow.setOutsideTouchable(true);
        evaluatedWindow.setFocusable(true);
        evaluatedWindow.setAnimationStyle(R.style.AnimationFade);
        ImageView cancelIv = (ImageView) evaluatedView.findViewById(R.id.cancel_iv);
        RatingBar ratingBar = (RatingBar) evaluatedView.findViewById(R.id.already_evaluate_rating_bar);
        ratingBar.setRating(orderResult.getResult().getServiceScore());
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluatedWindow.dismiss();
            }
        });
        evaluatedWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewBg.setVisibility(View.GONE);
            }
        });
        evaluatedWindow.showAtLocation(mAlreadyEvaluateTv, Gravity.BOTTOM, 0, 0);
        mViewBg.setVisibility(View.VISIBLE);
    }
    /**
     * Fetches the price breakdown for this order first. The payment popup opens only when that
     * request succeeds.
     */
    private void requestPay() {
        ApiClient apiClient = ApiClient.getInstance();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", "" + orderId);
        apiClient.post(AppConfig.PASSENGER_PAY_PATH, PassengerPayBean1.class, paramsMap, new ActivityProgressHandler(this) {
            @Override
            public void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
                showPayWindow((PassengerPayBean1) bean);
            }
        });
    }
    /**
     * Shows the temporary, benefit and real prices. The two method rows behave like a radio pair
     * by setting both checkboxes on each tap, and a tap on the price-detail label toggles the
     * breakdown.
     */
    private void showPayWindow(PassengerPayBean1 bean) {
        View payView = LayoutInflater.from(this).inflate(R.layout.popupwindow_show_pay, null);
        final PopupWindow payWindow = new PopupWindow(payView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        payWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        payWindow.setOutsideTouchable(true);
        payWindow.setFocusable(true);
        payWindow.setAnimationStyle(R.style.AnimationFade);
        ImageView cancelIv = (ImageView) payView.findViewById(R.id.cancel_iv);
        TextView priceDetailTv = (TextView) payView.findViewById(R.id.price_details_tv);
        final LinearLayout priceDetailLl = (LinearLayout) payView.findViewById(R.id.price_details_ll);
        TextView tempPriceTv = (TextView) payView.findViewById(R.id.tempPrice_tv);
        TextView benefitPriceTv = (TextView) payView.findViewById(R.id.benfitPrice_tv);
        TextView realPriceTv = (TextView) payView.findViewById(R.id.realPrice_tv);
        TextView priceTv = (TextView) payView.findViewById(R.id.price_tv);
        RelativeLayout aliRl = (RelativeLayout) payView.findViewById(R.id.alipay_rl);
        RelativeLayout wxRl = (RelativeLayout) payView.findViewById(R.id.wechat_rl);
        final CheckBox aliCb = (CheckBox) payView.findViewById(R.id.alipay_checkbox);
        final CheckBox wxCb = (CheckBox) payView.findViewById(R.id.wechat_checkbox);
        Button commitPayBtn = (Button) payView.findViewById(R.id.commit_pay_btn);
        tempPriceTv.setText(bean.getResult().getTempPrice() + "元");
        benefitPriceTv.setText(bean.getResult().getBenfitPrice() + "元");
        realPriceTv.setText(bean.getResult().getRealPrice() + "元");
        priceTv.setText("" + bean.getResult().getRealPrice());
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWindow.dismiss();
            }
        });
        priceDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (priceDetailLl.getVisibility() == View.VISIBLE) {
                    priceDetailLl.setVisibility(View.GONE);
                } else {
                    priceDetailLl.setVisibility(View.VISIBLE);
                }
            }
        });
        aliRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliCb.setChecked(true);
                wxCb.setChecked(false);
            }
        });
        wxRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliCb.setChecked(false);
                wxCb.setChecked(true);
            }
        });
        commitPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts at 1 and becomes 2 only when WeChat alone is checked. Both boxes checked
                // or neither checked keep 1.
                int lineName = 1;
                if (aliCb.isChecked() && !wxCb.isChecked()) {
                    lineName = 1;
                } else if (!aliCb.isChecked() && wxCb.isChecked()) {
                    lineName = 2;
                }
                ApiClient apiClient = ApiClient.getInstance();
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("id", "" + orderId);
                paramsMap.put("lineName", "" + lineName);
                // On success the popup closes and the result string goes to startAlipay. Failure
                // or error also close the popup and reload the order, so the screen shows the
                // server's state.
                apiClient.postWithStart(AppConfig.PAY_INFORM_PATH, BaseOkResult.class, paramsMap, new ActivityProgressHandler(OrderDetailsActivity.this) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        super.onSuccess(bean);
                        payWindow.dismiss();
                        BaseOkResult okResult = (BaseOkResult) bean;
                        startAlipay(okResult.getResult());
                    }
                    @Override
                    public void onFailure(BaseBean bean) {
                        super.onFailure(bean);
                        payWindow.dismiss();
                        loadOrder();
                    }
                    @Override
                    public void onError() {
                        super.onError();
                        payWindow.dismiss();
                        loadOrder();
                    }
                });

            }
        });
        payWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewBg.setVisibility(View.GONE);
            }
        });
        payWindow.showAtLocation(mPayTv, Gravity.BOTTOM, 0, 0);
        mViewBg.setVisibility(View.VISIBLE);
    }
    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is sent
     * to payHandler with MSG_PAY_RESULT and handled on the main thread.
     */
    private void startAlipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailsActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                LogUtils.logWithTag("msp", result.toString());
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @Override
    protected void onStart() {
        // Paired with onStop: the location layer, compass and a new LocationService start here on
        // every start. The first poll is scheduled 5000 ms out because onCreate has already loaded
        // the order.
        super.onStart();
        baiduMap.setMyLocationEnabled(true);
        compassTracker.start();
        locationTracker = new LocationService(this);
        locationTracker.registerListener(myListener);
        locationTracker.setLocationOption(locationTracker.getDefaultLocationClientOption());
        locationTracker.start();
        handler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
    }
    @Override
    public void onResume() {
        // The MapView follows the activity's resume and pause, as the map SDK requires.
        mMapView.onResume();
        super.onResume();
    }
    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }
    @Override
    public void onStop() {
        // Stops the compass and location updates and cancels the pending poll, so no reloads run
        // while the screen is not visible. The broadcast receiver stays registered.
        compassTracker.stop();
        locationTracker.unregisterListener(myListener);
        locationTracker.stop();
        super.onStop();
        handler.removeCallbacks(refreshRunnable);

    }
    /**
     * One instance is kept so that onStop unregisters the same listener that onStart registered.
     */
    public OrderLocationListener myListener = new OrderLocationListener();
    /**
     * 定位SDK监听函数
     */
    public class OrderLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation newLocation) {
            // location is set before the fallback below, and it refers to the same object, so the
            // stored fix also carries any substituted coordinates.
            location = newLocation;
            // When the latitude equals Double.MIN_VALUE, a fixed latitude and longitude pair
            // replaces the reported position.
            if (newLocation.getLatitude() == Double.MIN_VALUE) {
                newLocation.setLatitude(39.915158);
                newLocation.setLongitude(116.403941);
            }
            // Publishes the fix application-wide through BaseApplication.appInstance.
            BaseApplication.appInstance.location = newLocation;
            // The camera moves to the first fix at zoom 19.5 only once. Later fixes update only
            // the location layer, so the view the user chose is left alone.
            if (firstLocation) {
                firstLocation = false;
                LatLng ll = new LatLng(newLocation.getLatitude(), newLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(19.5f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

            MapUtil.updateLocationData(location, baiduMap, heading);
        }
    }
}
