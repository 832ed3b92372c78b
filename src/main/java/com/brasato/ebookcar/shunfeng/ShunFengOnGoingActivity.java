/*
 * Shows one ride-share order whose id comes from the launching intent. It renders the driver,
 * route, price and progress views, draws the driving route on a Baidu map once, and tracks the
 * user's location and compass heading. Order data flows from loadOrderDetail through orderApi into
 * onSuccess and then bindOrderDetail, which picks visible panels from the order's flow and pay
 * state. While the activity is started, mRefreshTask repeats that load every REFRESH_INTERVAL_MS.
 * Payment goes from requestCharge to a pay popup, then a pay-inform request, then Alipay on a
 * worker thread, then mPayHandler on the main thread, and finally a reload.
 */
package com.brasato.ebookcar.shunfeng;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.bean.BaseOkResult;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.home.MapUtil;
import com.brasato.ebookcar.home.OrientationListener;
import com.brasato.ebookcar.home.trainfiled.overlay.RouteOverlay;
import com.brasato.ebookcar.location.LocationService;
import com.brasato.ebookcar.net.ActivityProgressHandler;
import com.brasato.ebookcar.net.ApiClient;
import com.brasato.ebookcar.order.ComplainActivity;
import com.brasato.ebookcar.shunfeng.bean.ShareRouteCharge1;
import com.brasato.ebookcar.shunfeng.bean.ShareRouteOrderDetailEntity;
import com.brasato.ebookcar.shunfeng.order.OrderDetailPresenter;
import com.brasato.ebookcar.util.ImageLoader2;
import com.brasato.ebookcar.util.LogUtils;
import com.brasato.ebookcar.util.MessageUtil;
import com.brasato.ebookcar.util.PayResult;
import com.brasato.ebookcar.util.permission.PermissionUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the route-plan listener in initMap, so driving-route results arrive in
 * onGetDrivingRouteResult.
 */
public class ShunFengOnGoingActivity extends BaseActivity implements BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {
    /**
     * Delay in milliseconds between order reloads. It also delays the first poll after onStart,
     * since onCreate has already loaded once.
     */
    public static final long REFRESH_INTERVAL_MS = 5000L;

    //地图相关配置
    private BaiduMap mBaiduMap;
    /**
     * Started in onStart and stopped in onStop. Each heading it reports goes into mDirection and
     * redraws the location marker.
     */
    private OrientationListener mCompassHelper;
    private MyLocationConfiguration.LocationMode mLocationMode;
    /**
     * Stays null until the first location fix. The location button moves the camera only once this
     * is set.
     */
    private LatLng mCurrentLatLng;
    private float mDirection;
    /**
     * The last fix. Both the compass callback and LocationCallback pass it with mDirection to
     * MapUtil.updateLocationData, so it may still be null when the compass reports first.
     */
    private BDLocation mLocation;
    private MyLocationConfiguration mLocationConfig;
    /**
     * Only the first fix in this activity's lifetime animates the camera. A new LocationService in
     * a later onStart does not reset it.
     */
    private boolean mFirstLocate = true;
    private LocationService mLocationService;
    private LatLng mRouteStart, mRouteEnd;
    /**
     * Built in showSharePopup just before the popup opens, and read by the three share click
     * handlers.
     */
    private String shareText;

    /**
     * Created in initMap and destroyed in onDestroy. searchOrderRoute uses it, so initMap must run
     * before the first order detail arrives.
     */
    RoutePlanSearch mRoutePlanSearch = null;
    private MoreMenuPopup mMoreMenu;

    /**
     * Registered with each new LocationService in onStart and unregistered in onStop, so fixes
     * stop while the activity is stopped.
     */
    public LocationCallback mLocationListener = new LocationCallback();


    /**
     * True means the route search has not been issued yet. bindOrderDetail clears it on the first
     * bind, so the route is searched once even though polling rebinds every 5 seconds.
     */
    private boolean mRouteDrawn = true;

    /**
     * Created during construction on the main thread, so handleMessage runs there even though the
     * Alipay result is sent from the worker thread in startAlipay.
     */
    private Handler mPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // msg.obj is the Map returned by PayTask.payV2 in startAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the status string "9000" counts as success. Success reloads the order
                    // so the pay button changes to the paid panel, while any other status only
                    // shows a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ShunFengOnGoingActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        loadOrderDetail();
                    } else {
                        Toast.makeText(ShunFengOnGoingActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The message code shared by startAlipay, which sends it, and mPayHandler, which dispatches on
     * it.
     */
    private static final int MSG_PAY_RESULT = 1;
    @Bind(R.id.sf_onging_mapView)
    MapView mMapView;
    @Bind(R.id.sf_onging_iv_head)
    ImageView mIvHead;
    @Bind(R.id.sf_onging_tv_name)
    TextView mTvName;
    @Bind(R.id.sf_onging_iv_sex)
    ImageView mIvSex;
    @Bind(R.id.sf_onging_iv_phone)
    ImageView mIvPhone;
    @Bind(R.id.sf_onging_iv_msg)
    ImageView mIvMsg;
    @Bind(R.id.sf_onging_tv_departure)
    TextView mTvDeparture;
    @Bind(R.id.sf_onging_tv_destination)
    TextView mTvDestination;
    @Bind(R.id.sf_onging_tv_price)
    TextView mTvPrice;
    @Bind(R.id.sf_onging_tv_time)
    TextView mTvTime;
    @Bind(R.id.sf_onging_ll_layout)
    RelativeLayout mLlLayout;
    @Bind(R.id.sf_onging_ll_main)
    LinearLayout mLlMain;
    @Bind(R.id.title_rl_next)
    View mRlNext;
    @Bind(R.id.sf_onging_rl_driver)
    View mRldriver;
    @Bind(R.id.sf_onging_commit_describe)
    TextView mTvCommitDescribe;
    @Bind(R.id.sf_onging_button_ll)
    LinearLayout mSfOngingButtonLl;
    @Bind(R.id.pay_btn)
    Button mPayBtn;
    @Bind(R.id.evaluate_btn)
    Button mEvaluateBtn;
    @Bind(R.id.price_tv)
    TextView mPriceTv;
    @Bind(R.id.already_pay_rl)
    RelativeLayout mAlreadyPayRl;
    @Bind(R.id.view_bg)
    View mViewBg;
    @Bind(R.id.already_evaluate_btn)
    Button mAlreadyEvaluateBtn;
    @Bind(R.id.sf_onging_tv_licnum)
    TextView mSfOngingTvLicnum;
    @Bind(R.id.sf_onging_tv_vehicle)
    TextView mSfOngingTvVehicle;

    /**
     * Reset to the preset reason each time the cancel dialog opens, so a reason from an earlier
     * dialog does not carry over.
     */
    private String mCancelReason = "";
    /**
     * Stays 0 when the intent has no extras, because readOrderId then skips the assignment, and
     * getInt returns 0 for a missing key.
     */
    private int orderId;

    /**
     * Created in initTitleBarAndMenu. onCreate must call that before loadOrderDetail, or the first
     * load would hit a null presenter.
     */
    private OrderDetailPresenter orderApi;
    /**
     * Null until the first successful load and replaced on every poll. The click handlers
     * null-check it because clicks can come before the first load.
     */
    private ShareRouteOrderDetailEntity mOrderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout before binding, binding before initMap touches mMapView,
        // orderId and orderApi before the first load, and mRoutePlanSearch before its result
        // triggers the route search.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shun_feng_on_going);
        ButterKnife.bind(this);
        readOrderId();
        initTitleBarAndMenu();
        initMap();
        loadOrderDetail();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mBaiduMap.setMyLocationEnabled(true);
        mCompassHelper.start();

        // A new LocationService is created on every start. The one from the previous start was
        // stopped in onStop.
        mLocationService = new LocationService(this);
        mLocationService.registerListener(mLocationListener);
        mLocationService.setLocationOption(mLocationService.getDefaultLocationClientOption());
        mLocationService.start();

        // Starts polling. mRefreshTask reposts itself, so this single post keeps reloads going
        // until onStop removes it.
        mHandler.postDelayed(mRefreshTask, REFRESH_INTERVAL_MS);
    }

    @Override
    public void onResume() {
        // Forwards the activity lifecycle to the Baidu MapView, which needs onResume, onPause and
        // onDestroy in step with the activity.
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
        // onStop undoes what onStart began: the compass, the location listener and service, and
        // the polling chain.
        mCompassHelper.stop();
        mLocationService.unregisterListener(mLocationListener); //注销掉监听
        mLocationService.stop(); //停止定位服务
        super.onStop();
        // Removing the pending callback stops the polling chain, because each run only schedules
        // the next one.
        mHandler.removeCallbacks(mRefreshTask);
    }

    @Override
    public void onDestroy() {
        if (mRoutePlanSearch != null) {
            mRoutePlanSearch.destroy();
        }
        // mBaiduMap is used inside this guard, which is only entered while mMapView is non-null.
        // Setting mMapView to null afterwards means a repeated onDestroy skips the teardown.
        if (mMapView != null) {
            mBaiduMap.setMyLocationEnabled(false);
            mMapView.onDestroy();
            mMapView = null;
            MapView.setMapCustomEnable(false);
        }
        super.onDestroy();
    }


    private void readOrderId() {
        // Only the int extra "id" is read. Without extras, orderId keeps its default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getInt("id");
        }
    }


    private void initTitleBarAndMenu() {
        // The title bar's right button toggles the more-menu popup, anchored on mRlNext.
        setTitleBarWithButton("顺风车", R.string.more, 0, new Runnable() {
            @Override
            public void run() {
                mMoreMenu.toggle(mRlNext);
            }
        });
        orderApi = new OrderDetailPresenter(this);
        // The menu's item clicks go to ActionClickListener, which handles cancel, help, share and
        // emergency.
        mMoreMenu = new MoreMenuPopup(this, new ActionClickListener());
    }

    private void showCancelDialog() {
        // The preset reason is used unchanged if the user never picks a radio button.
        mCancelReason = "与司机达成一致，取消订单";
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_order, null);
        final RadioGroup group = (RadioGroup) dialogView.findViewById(R.id.radioGroup);
        final EditText additionalContentEdt = (EditText) dialogView.findViewById(R.id.additional_content_edt);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looks up the checked RadioButton inside dialogView by checkedId and replaces the
                // reason with that button's label.
                RadioButton button = (RadioButton) dialogView.findViewById(checkedId);
                mCancelReason = button.getText().toString();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("取消行程");
        builder.setView(dialogView);
        builder.setPositiveButton("确定取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The free text is appended after two spaces even when empty. For example, reason
                // R and extra text "late" give "R  late", while an empty extra gives "R  ".
                mCancelReason = mCancelReason + "  " + additionalContentEdt.getText().toString();
                orderApi.cancelTrip(orderId, mCancelReason);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void searchOrderRoute() {
        // Clearing the map removes all overlays, including any earlier route, before the new
        // search.
        mBaiduMap.clear();
        // LatLng takes latitude first, so the dep and dest latitude getters come before the
        // longitudes. This needs mOrderDetail and its result to be non-null.
        PlanNode startNode = PlanNode.withLocation(new LatLng(mOrderDetail.getResult().getDepLatiude(), mOrderDetail.getResult().getDepLongitude()));
        PlanNode endNode = PlanNode.withLocation(new LatLng(mOrderDetail.getResult().getDestLatiude(), mOrderDetail.getResult().getDestLongitude()));
        // The search runs asynchronously. Its result arrives in onGetDrivingRouteResult, which
        // draws the route.
        mRoutePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
    }

    @OnClick({R.id.sf_onging_btn_location, R.id.sf_onging_iv_phone, R.id.sf_onging_iv_msg, R.id.pay_btn,
            R.id.evaluate_btn, R.id.already_evaluate_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sf_onging_btn_location:
                // When the permission check passes, the camera jumps to the last known fix, if
                // there is one, and a fresh fix is requested. The new fix arrives in
                // LocationCallback.
                if (PermissionUtil.hasPermission(this, "ACCESS_FINE_LOCATION")) {
                    if (mCurrentLatLng != null) {
                        MapUtil.moveMapTo(mBaiduMap, mCurrentLatLng);
                    }
                    mLocationService.requestLocation();
                }
                break;
            case R.id.sf_onging_iv_phone:
                // Calling and texting need a loaded order with a non-empty phone. Otherwise the
                // tap does nothing.
                if (mOrderDetail != null && mOrderDetail.getResult() != null && !TextUtils.isEmpty(mOrderDetail.getResult().getPhone())) {
                    ImageLoader2.callPhone(activity, mOrderDetail.getResult().getPhone());
                }
                break;
            case R.id.sf_onging_iv_msg:
                if (mOrderDetail != null && mOrderDetail.getResult() != null && !TextUtils.isEmpty(mOrderDetail.getResult().getPhone())) {
                    ImageLoader2.sendSms(activity, mOrderDetail.getResult().getPhone(), "能准时来接我吗?");
                }
                break;
            case R.id.pay_btn:
                requestCharge();
                break;
            case R.id.evaluate_btn:
                showEvaluatePopup();
                break;
            case R.id.already_evaluate_btn:
                showAlreadyEvaluatePopup();
                break;
            default:
                break;
        }
    }

    private void initMap() {
        // mMapView must already be bound, so initMap runs after ButterKnife.bind.
        mBaiduMap = mMapView.getMap();
        mMapView.removeViewAt(1);
        mMapView.showZoomControls(false);

        mRoutePlanSearch = RoutePlanSearch.newInstance();
        mRoutePlanSearch.setOnGetRoutePlanResultListener(this);

        mLocationMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationEnabled(true);
        // NORMAL mode with direction enabled and no custom marker, so the location marker uses the
        // SDK's default icon and rotates with mDirection.
        mLocationConfig = new MyLocationConfiguration(mLocationMode, true, null);
        mBaiduMap.setMyLocationConfigeration(mLocationConfig);

        mCompassHelper = new OrientationListener(activity);
        mCompassHelper.setHeadingListener(new OrientationListener.HeadingListener() {
            @Override
            public void onHeadingChanged(float direction) {
                // Each heading change redraws the location marker with the newest mLocation, so
                // rotation updates between location fixes.
                mDirection = direction;
                LogUtils.logWithTag("x", direction);
                MapUtil.updateLocationData(mLocation, mBaiduMap, mDirection);
            }
        });
    }

    private void loadOrderDetail() {
        // Asynchronous. The detail comes back through onSuccess. It is called from onCreate, the
        // polling task, a successful Alipay result, a failed or erroring pay-inform, and a
        // successful evaluation.
        orderApi.loadOrderDetail(orderId);
    }


    @Override
    public void onSuccess(BaseBean bean) {
        super.onSuccess(bean);
        // Every bean delivered to this callback is cast to ShareRouteOrderDetailEntity and
        // rendered right away.
        mOrderDetail = (ShareRouteOrderDetailEntity) bean;
        bindOrderDetail();
    }

    private void bindOrderDetail() {
        // flow selects the layout. -1, 1 and 2 hide the driver panel. 3 to 6 show driver, plate,
        // vehicle and avatar. 7 also shows the bottom buttons. Any other value leaves visibilities
        // as they were, while the common text fields below are still updated.
        int flow = mOrderDetail.getResult().getFlow();
        if (flow == -1) {
            mRldriver.setVisibility(View.GONE);
            mSfOngingButtonLl.setVisibility(View.GONE);
            if (mOrderDetail.getResult().getPayState() == 0) {
                mPayBtn.setVisibility(View.GONE);
                mAlreadyPayRl.setVisibility(View.GONE);
                mEvaluateBtn.setVisibility(View.GONE);
                mAlreadyEvaluateBtn.setVisibility(View.GONE);
            } else {
                mPayBtn.setVisibility(View.GONE);
                mAlreadyPayRl.setVisibility(View.GONE);
                mEvaluateBtn.setVisibility(View.GONE);
                mAlreadyEvaluateBtn.setVisibility(View.GONE);
            }
        } else if (flow == 1 || flow == 2) {
            mRldriver.setVisibility(View.GONE);
            mSfOngingButtonLl.setVisibility(View.GONE);
            if (mOrderDetail.getResult().getPayState() == 0) {
                mPayBtn.setVisibility(View.GONE);
                mAlreadyPayRl.setVisibility(View.GONE);
                mEvaluateBtn.setVisibility(View.GONE);
                mAlreadyEvaluateBtn.setVisibility(View.GONE);
            } else {
                mPayBtn.setVisibility(View.GONE);
                mAlreadyPayRl.setVisibility(View.GONE);
                mEvaluateBtn.setVisibility(View.GONE);
                mAlreadyEvaluateBtn.setVisibility(View.GONE);
            }
        } else if (flow == 3 || flow == 4 || flow == 5) {
            mRldriver.setVisibility(View.VISIBLE);
            mSfOngingButtonLl.setVisibility(View.GONE);
            // Joins the driver name, four spaces, a fixed label and the getHornor value into one
            // line.
            mTvName.setText(mOrderDetail.getResult().getDriver() + "    服务等级" + mOrderDetail.getResult().getHornor());

            mSfOngingTvLicnum.setText(mOrderDetail.getResult().getLicnum() + "  车辆使用年限: " + mOrderDetail.getResult().getUseYears());
            mSfOngingTvVehicle.setText(mOrderDetail.getResult().getVehicleColor() + " · " + mOrderDetail.getResult().getBrand());

            // No separator is added, so the getSimg value is appended to the base URL plus
            // "/images" exactly as it is.
            ImageLoader2.loadImage(mIvHead, AppConfig.API_BASE_URL + "/images" + mOrderDetail.getResult().getSimg());
            if (mOrderDetail.getResult().getPayState() == 0) {
                mPayBtn.setVisibility(View.GONE);
                mAlreadyPayRl.setVisibility(View.GONE);
                mEvaluateBtn.setVisibility(View.GONE);
                mAlreadyEvaluateBtn.setVisibility(View.GONE);
            } else {
                mPayBtn.setVisibility(View.GONE);
                mAlreadyPayRl.setVisibility(View.GONE);
                mEvaluateBtn.setVisibility(View.GONE);
                mAlreadyEvaluateBtn.setVisibility(View.GONE);
            }

        } else if (flow == 6) {
            mRldriver.setVisibility(View.VISIBLE);
            mSfOngingButtonLl.setVisibility(View.GONE);
            mTvName.setText(mOrderDetail.getResult().getDriver() + "    服务等级" + mOrderDetail.getResult().getHornor());

            mSfOngingTvLicnum.setText(mOrderDetail.getResult().getLicnum() + "  车辆使用年限: " + mOrderDetail.getResult().getUseYears());
            mSfOngingTvVehicle.setText(mOrderDetail.getResult().getVehicleColor() + " · " + mOrderDetail.getResult().getBrand());

            ImageLoader2.loadImage(mIvHead, AppConfig.API_BASE_URL + "/images" + mOrderDetail.getResult().getSimg());
            if (mOrderDetail.getResult().getPayState() == 0) {
                mPayBtn.setVisibility(View.GONE);
                mAlreadyPayRl.setVisibility(View.GONE);
                mEvaluateBtn.setVisibility(View.GONE);
                mAlreadyEvaluateBtn.setVisibility(View.GONE);
            } else {
                mPayBtn.setVisibility(View.GONE);
                mAlreadyPayRl.setVisibility(View.GONE);
                mEvaluateBtn.setVisibility(View.GONE);
                mAlreadyEvaluateBtn.setVisibility(View.GONE);
            }
        } else if (flow == 7) {
            mRldriver.setVisibility(View.VISIBLE);
            mSfOngingButtonLl.setVisibility(View.VISIBLE);
            mTvName.setText(mOrderDetail.getResult().getDriver() + "    服务等级" + mOrderDetail.getResult().getHornor());

            mSfOngingTvLicnum.setText(mOrderDetail.getResult().getLicnum() + "  车辆使用年限: " + mOrderDetail.getResult().getUseYears());
            mSfOngingTvVehicle.setText(mOrderDetail.getResult().getVehicleColor() + " · " + mOrderDetail.getResult().getBrand());

            ImageLoader2.loadImage(mIvHead, AppConfig.API_BASE_URL + "/images" + mOrderDetail.getResult().getSimg());
            // Only flow 7 picks between the pay button (payState 0) and the paid panel with the
            // real price (any other payState).
            if (mOrderDetail.getResult().getPayState() == 0) {
                mPayBtn.setVisibility(View.VISIBLE);
                mAlreadyPayRl.setVisibility(View.GONE);
            } else {
                mPayBtn.setVisibility(View.GONE);
                mAlreadyPayRl.setVisibility(View.VISIBLE);
                mPriceTv.setText("" + mOrderDetail.getResult().getRealPrice());
            }
            // An evaluate value of exactly 1 shows the evaluate button. Any other value shows the
            // already-evaluated button, whose popup reads getServiceScore.
            if (mOrderDetail.getResult().getEvaluate() == 1) {
                mEvaluateBtn.setVisibility(View.VISIBLE);
                mAlreadyEvaluateBtn.setVisibility(View.GONE);
            } else {
                mEvaluateBtn.setVisibility(View.GONE);
                mAlreadyEvaluateBtn.setVisibility(View.VISIBLE);
            }
        }

        // These text fields are refreshed on every bind, whatever the flow value.
        mTvPrice.setText(mOrderDetail.getResult().getRealPrice() + "元");
        mTvDeparture.setText(mOrderDetail.getResult().getDeparture());
        mTvDestination.setText(mOrderDetail.getResult().getDestination());
        mTvTime.setText(mOrderDetail.getResult().getDepTime());
        mTvCommitDescribe.setText(mOrderDetail.getResult().getFlowStr());
        // This runs only on the first bind. Searching again on every poll would clear and redraw
        // the route every 5 seconds.
        if (mRouteDrawn) {
            mRouteDrawn = false;
            searchOrderRoute();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Any loading indicator is hidden first, so it goes away on success and on failure alike.
        hideLoading();
        // A null result or any error other than NO_ERROR shows a toast and returns, leaving the
        // map cleared by searchOrderRoute.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            MessageUtil.showToast("抱歉，未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first route line is drawn. It must exist, because get(0) fails on an empty
            // list.
            DrivingRouteLine route = result.getRouteLines().get(0);
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
            // The overlay becomes the map's marker click listener, and zoomToSpan fits the camera
            // to the whole route.
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
            List<DrivingRouteLine.DrivingStep> allstep = route.getAllStep();
            List<String> list = new ArrayList<String>();
            for (int k = 0; k < route.getAllStep().size(); k++) {
                list.add(allstep.get(k).getInstructions());
            }
        }
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Sends the order id to CHARGE_PATH. On success the returned price breakdown opens the pay
     * popup.
     */
    private void requestCharge() {
        ApiClient apiClient = ApiClient.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + orderId);
        apiClient.post(AppConfig.CHARGE_PATH, ShareRouteCharge1.class, map, new ActivityProgressHandler(this) {
            @Override
            public void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
                showPayWindow((ShareRouteCharge1) bean);
            }
        });
    }

    private void showPayWindow(final ShareRouteCharge1 charge1) {
        // The popup is focusable and outside-touchable, so tapping outside or pressing back
        // dismisses it. mViewBg is shown while it is open and hidden again by the dismiss
        // listener.
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_show_pay, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);

        ImageView cancelIv = (ImageView) view.findViewById(R.id.cancel_iv);
        TextView priceDetailTv = (TextView) view.findViewById(R.id.price_details_tv);
        final LinearLayout priceDetailsLayout = (LinearLayout) view.findViewById(R.id.price_details_ll);
        TextView tempPriceTv = (TextView) view.findViewById(R.id.tempPrice_tv);
        TextView benfitPriceTv = (TextView) view.findViewById(R.id.benfitPrice_tv);
        TextView realPriceTv = (TextView) view.findViewById(R.id.realPrice_tv);
        TextView priceTv = (TextView) view.findViewById(R.id.price_tv);
        RelativeLayout alipayLayout = (RelativeLayout) view.findViewById(R.id.alipay_rl);
        RelativeLayout wechatLayout = (RelativeLayout) view.findViewById(R.id.wechat_rl);
        final CheckBox alipayCheckbox = (CheckBox) view.findViewById(R.id.alipay_checkbox);
        final CheckBox wechatCheckbox = (CheckBox) view.findViewById(R.id.wechat_checkbox);
        Button commitPayBtn = (Button) view.findViewById(R.id.commit_pay_btn);

        tempPriceTv.setText(charge1.getResult().getTempPrice() + "元");
        benfitPriceTv.setText(charge1.getResult().getBenfitPrice() + "元");
        realPriceTv.setText(charge1.getResult().getRealPrice() + "元");
        priceTv.setText("" + charge1.getResult().getRealPrice());


        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The price-detail label toggles the breakdown section between VISIBLE and GONE.
        priceDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (priceDetailsLayout.getVisibility() == View.VISIBLE) {
                    priceDetailsLayout.setVisibility(View.GONE);
                } else {
                    priceDetailsLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Tapping either payment row checks its own box and clears the other, keeping the two
        // choices exclusive.
        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipayCheckbox.setChecked(true);
                wechatCheckbox.setChecked(false);
            }
        });

        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipayCheckbox.setChecked(false);
                wechatCheckbox.setChecked(true);
            }
        });

        commitPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payType starts at 1, so Alipay (1) is sent when neither box is checked, and
                // WeChat (2) only when its box alone is checked. The value is sent under the key
                // "lineName".
                int payType = 1;
                if(alipayCheckbox.isChecked()){
                    payType = 1;
                }else if(wechatCheckbox.isChecked()){
                    payType = 2;
                }
                ApiClient apiClient = ApiClient.getInstance();
                Map<String, String> map = new HashMap<>();
                map.put("id", "" + orderId);
                map.put("lineName", "" + payType);
                // On success, the popup closes and the returned result string is passed to
                // startAlipay. On failure or error, the popup closes and the order reloads so the
                // screen matches the server.
                apiClient.postWithStart(AppConfig.SHARE_PAY_INFORM_PATH, BaseOkResult.class, map, new ActivityProgressHandler(ShunFengOnGoingActivity.this) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        super.onSuccess(bean);
                        popupWindow.dismiss();
                        BaseOkResult result = (BaseOkResult) bean;
                        startAlipay(result.getResult());
                    }

                    @Override
                    public void onFailure(BaseBean bean) {
                        super.onFailure(bean);
                        popupWindow.dismiss();
                        loadOrderDetail();
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        popupWindow.dismiss();
                        loadOrderDetail();
                    }
                });
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewBg.setVisibility(View.GONE);
            }
        });
        // Shown at the bottom of the window that holds mPayBtn. mViewBg is made visible right
        // after.
        popupWindow.showAtLocation(mPayBtn, Gravity.BOTTOM, 0, 0);
        mViewBg.setVisibility(View.VISIBLE);
    }

    private void startAlipay(final String payInfo) {
        // payV2 blocks until the payment finishes, so it runs on a new thread. Its result map
        // returns to the main thread through mPayHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ShunFengOnGoingActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                LogUtils.logWithTag("msp", result.toString());
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                mPayHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, which needs them to complete shares that
        // return through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every callback is empty, so share success, failure and cancel produce no feedback.
     */
    private UMShareListener mShareListener = new UMShareListener() {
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

    private void showSharePopup() {
        // Without a loaded order there is nothing to share, so a toast is shown and no popup
        // opens.
        if (mOrderDetail == null || mOrderDetail.getResult() == null) {
            MessageUtil.showToast("未查到行程信息");
            return;
        }

        if (mOrderDetail != null && mOrderDetail.getResult() != null) {
            // Joins departure, destination, departure time, plate, color and model into a single
            // line. WeChat and SMS send it as text, and QQ uses it as the web card's description.
            shareText = "本次我的行程:从" + mOrderDetail.getResult().getDeparture() + "出发到" + mOrderDetail.getResult().getDestination()
                    + ",出发时间 " + mOrderDetail.getResult().getDepTime() + ",车辆车牌号:"+ mOrderDetail.getResult().getLicnum()
                    + ",车身颜色:" + mOrderDetail.getResult().getVehicleColor() + ",车辆型号:" + mOrderDetail.getResult().getBrand();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_show_share, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);

        LinearLayout weixinLayout = (LinearLayout) view.findViewById(R.id.ll_share_weixin);
        LinearLayout qqLayout = (LinearLayout) view.findViewById(R.id.ll_share_qq);
        LinearLayout smsLayout = (LinearLayout) view.findViewById(R.id.ll_share_sms);

        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option dismisses the popup first, which hides mViewBg before the share UI
                // opens.
                popupWindow.dismiss();
                new ShareAction(ShunFengOnGoingActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withText(shareText)
                        .setCallback(mShareListener)
                        .share();
            }
        });

        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                UMWeb web = new UMWeb("http://www.ridehome.example/");
                web.setTitle("行程分享");
                web.setDescription(shareText);
                new ShareAction(ShunFengOnGoingActivity.this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(mShareListener)
                        .share();
            }
        });

        smsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                new ShareAction(ShunFengOnGoingActivity.this)
                        .setPlatform(SHARE_MEDIA.SMS)
                        .withText(shareText)
                        .setCallback(mShareListener)
                        .share();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewBg.setVisibility(View.GONE);
            }
        });
        popupWindow.showAtLocation(mRlNext, Gravity.BOTTOM, 0, 0);
        mViewBg.setVisibility(View.VISIBLE);
    }

    private void showEvaluatePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_show_evaluate, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);

        ImageView cancelIv = (ImageView) view.findViewById(R.id.cancel_iv);
        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.evaluate_rating_bar);
        Button commitEvaluateBtn = (Button) view.findViewById(R.id.commit_evaluate_btn);
        final EditText otherEvaluateEdt = (EditText) view.findViewById(R.id.other_evaluate_edt);
        final CheckBox onTimeCheckbox = (CheckBox) view.findViewById(R.id.checkbox1);
        final CheckBox cleanCarCheckbox = (CheckBox) view.findViewById(R.id.checkbox2);
        final CheckBox warmServiceCheckbox = (CheckBox) view.findViewById(R.id.checkbox3);
        final CheckBox smoothDrivingCheckbox = (CheckBox) view.findViewById(R.id.checkbox4);
        final CheckBox knowsRouteCheckbox = (CheckBox) view.findViewById(R.id.checkbox5);
        final CheckBox otherCheckbox = (CheckBox) view.findViewById(R.id.checkbox6);

        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        otherCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
                // The cast truncates a fractional rating. For example, 3.5 stars sends
                // serviceScore 3.
                int serviceScore = (int) ratingBar.getRating();
                String detail = "";
                if (onTimeCheckbox.isChecked()) {
                    // The first checked label uses assignment rather than append. That is safe
                    // here because detail starts empty. Labels are joined with trailing spaces.
                    // The free text is added only when otherCheckbox is checked.
                    detail = onTimeCheckbox.getText().toString() + " ";
                }
                if (cleanCarCheckbox.isChecked()) {
                    detail += cleanCarCheckbox.getText().toString() + " ";
                }
                if (warmServiceCheckbox.isChecked()) {
                    detail += warmServiceCheckbox.getText().toString() + " ";
                }
                if (smoothDrivingCheckbox.isChecked()) {
                    detail += smoothDrivingCheckbox.getText().toString() + " ";
                }
                if (knowsRouteCheckbox.isChecked()) {
                    detail += knowsRouteCheckbox.getText().toString() + " ";
                }
                if (otherCheckbox.isChecked()) {
                    // The free text is added only when the "other" box is checked. For example,
                    // the first and sixth boxes checked with text "ok" give "<first label> ok".
                    detail += otherEvaluateEdt.getText().toString();
                }

                //提交评价
                ApiClient apiClient = ApiClient.getInstance();
                Map<String, String> map = new HashMap<>();
                map.put("id", "" + orderId);
                // orderType is sent as the fixed string "2", the same value the help action passes
                // to ComplainActivity.
                map.put("orderType", "2");
                map.put("detail", "" + detail);
                map.put("serviceScore", "" + serviceScore);

                // Only success is overridden here: a toast, dismissing the popup, and a reload
                // that swaps the evaluate button for the already-evaluated one. Failures get only
                // ActivityProgressHandler's default handling.
                apiClient.postWithStart("/evaluate/evaluate.do", BaseBean.class, map, new ActivityProgressHandler(ShunFengOnGoingActivity.this) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        super.onSuccess(bean);
                        MessageUtil.showToast("评价成功");
                        popupWindow.dismiss();
                        loadOrderDetail();
                    }
                });
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewBg.setVisibility(View.GONE);
            }
        });
        popupWindow.showAtLocation(mEvaluateBtn, Gravity.BOTTOM, 0, 0);
        mViewBg.setVisibility(View.VISIBLE);
    }

    private void showAlreadyEvaluatePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_show_already_evaluate, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);

        ImageView cancelIv = (ImageView) view.findViewById(R.id.cancel_iv);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.already_evaluate_rating_bar);

        // mOrderDetail is non-null here, because the already-evaluated button becomes visible only
        // in bindOrderDetail after a load.
        ratingBar.setRating(mOrderDetail.getResult().getServiceScore());

        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewBg.setVisibility(View.GONE);
            }
        });
        popupWindow.showAtLocation(mAlreadyEvaluateBtn, Gravity.BOTTOM, 0, 0);
        mViewBg.setVisibility(View.VISIBLE);
    }

    // 轮询的Runnable
    private Handler mHandler = new Handler();
    private Runnable mRefreshTask = new Runnable() {
        public void run() {
            try {
                // The next run is scheduled only after loadOrderDetail returns. If it throws, the
                // catch skips postDelayed and polling stops until the next onStart.
                loadOrderDetail();
                mHandler.postDelayed(this, REFRESH_INTERVAL_MS);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    //定位监听
    public class LocationCallback implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            mLocation = location;
            // x holds longitude and y holds latitude.
            double x = location.getLongitude();
            double y = location.getLatitude();
            // A latitude equal to Double.MIN_VALUE is treated as no fix. The fixed fallback
            // coordinates are written into the location object itself, so mLocation and the
            // application-wide copy hold them too.
            if (y == Double.MIN_VALUE) {
                x = 116.403941;
                y = 39.915158;
                //没有定位到位置时使用默认坐标
                location.setLatitude(y);
                location.setLongitude(x);
            }
            // The latest fix is also published on the application instance for use outside this
            // activity.
            BaseApplication.appInstance.location = location;
            mCurrentLatLng = new LatLng(y, x);

            MapUtil.updateLocationData(mLocation, mBaiduMap, mDirection);
            if (mFirstLocate) {
                mFirstLocate = false;
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // The first fix animates the camera to the user at zoom 19.5. Later fixes only
                // move the marker.
                builder.target(latLng).zoom(19.5f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }


    /**
     * A route overlay that replaces the start and terminal markers with the departure and
     * destination images.
     */
    private class DrivingRouteOverlay extends RouteOverlay {
        public DrivingRouteOverlay(BaiduMap baiduMap) {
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

    class ActionClickListener implements View.OnClickListener {

        /**
         * MoreMenuPopup的菜单点击. 这里有MoreMenuPopup处理的item.
         */
        @Override
        public void onClick(View v) {
            // The menu is toggled closed before the chosen action runs.
            mMoreMenu.toggle(mRlNext);
            switch (v.getId()) {
                case R.id.layout_cancel:
                    // Cancelling needs a loaded order whose flow is below 6. For example, flow 5
                    // or -1 opens the dialog, while flow 6 or 7 shows a toast instead.
                    if (mOrderDetail == null || mOrderDetail.getResult() == null || !(mOrderDetail.getResult().getFlow() < 6)) {
                        MessageUtil.showToast("现在不能取消订单");
                        break;
                    }
                    showCancelDialog();
                    break;
                case R.id.layout_help:
                    Bundle bundle = new Bundle();
                    // The complaint screen gets this order's id and orderType 2 in its bundle.
                    bundle.putInt("id", orderId);
                    bundle.putInt("orderType", 2);
                    startActivityWithBundleAndFinish(ComplainActivity.class, bundle);
                    break;
                case R.id.layout_share:
                    showSharePopup();
                    break;
                case R.id.layout_emergency_help:
                    ImageLoader2.callPhone(ShunFengOnGoingActivity.this, "110");
                    break;
                default:
                    break;
            }
        }
    }

}
