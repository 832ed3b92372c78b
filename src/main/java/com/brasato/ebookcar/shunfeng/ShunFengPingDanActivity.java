/*
 * Shows a ride-share driver's trip to a passenger on a Baidu map. A card shows the driver's photo,
 * name, sex, departure and destination, and the driving route between the trip's two coordinates
 * is drawn on the map. onCreate reads the driver's order and an optional passenger order from the
 * intent extras. initMap creates the map, route search and heading sensor, and showDriverRoute
 * fills the card and starts an asynchronous search whose result arrives in
 * onGetDrivingRouteResult. Location fixes and heading changes both redraw the user's marker
 * through MapUtil from the shared bdLocation and bearing fields. The pay button posts a share
 * request keyed by the driver id, and onResume and onStop start and stop location and orientation
 * tracking.
 */
package com.brasato.ebookcar.shunfeng;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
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
import com.brasato.ebookcar.location.LocationService;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.home.MapUtil;
import com.brasato.ebookcar.home.OrientationListener;
import com.brasato.ebookcar.home.trainfiled.overlay.RouteOverlay;
import com.brasato.ebookcar.net.ActivityProgressHandler;
import com.brasato.ebookcar.net.ApiClient;
import com.brasato.ebookcar.shareroute.AddShareRouteActivity;
import com.brasato.ebookcar.shunfeng.bean.HisOrderByPassengerIdResultBean;
import com.brasato.ebookcar.shunfeng.bean.PassengerShareRouteOrder2Bean;
import com.brasato.ebookcar.shunfeng.bean.ShareRouteOrderResultBean;
import com.brasato.ebookcar.util.LogUtils;
import com.brasato.ebookcar.util.MessageUtil;
import com.brasato.ebookcar.util.ImageLoader2;
import com.brasato.ebookcar.util.permission.PermissionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 顺风车拼车界面
 */

public class ShunFengPingDanActivity extends BaseActivity implements  BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {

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
    @Bind(R.id.sf_onging_commit_describe)
    TextView mTvDescribe;

    @Bind(R.id.title_rl_next)
    View mRlNext;
    @Bind(R.id.pay_btn)
    Button mPayBtn;

    /**
     * Created in initMap, started in onResume and stopped in onStop. Its heading callback updates
     * bearing.
     */
    private OrientationListener orientationSensor;//朝向
    private BaiduMap baiduMap;
    private MyLocationConfiguration.LocationMode locationMode;
    private MyLocationConfiguration locationConfig;
    private LatLng pendingLatLng;
    /**
     * Last received position, null until the first location callback. The location button only
     * recenters the map once this is set.
     */
    private LatLng myLocation;
    /**
     * Latest fix, shared by the location callback and the heading callback so either one can
     * redraw the marker with the other's newest data.
     */
    private BDLocation bdLocation;
    /**
     * Created in initMap, registered on each onResume and unregistered on each onStop, so it is
     * attached only while the screen is running.
     */
    public LocationReceiver locationListener;
    private LocationService locationService;

    private float bearing;//手机所朝的角度方向
    /**
     * Its driver fields, coordinates and mobile number feed the card, the route search, the call
     * and SMS actions and the share request.
     */
    private ShareRouteOrderResultBean shareRouteOrder;
    private HisOrderByPassengerIdResultBean hisOrder;
    /**
     * Created in initMap with this activity as its result listener and destroyed in onDestroy.
     */
    RoutePlanSearch routeSearch = null;
    private LatLng lastLatLng;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shun_feng_ping_dan);
        ButterKnife.bind(this);
        setTitleBarWithButton("拼车", 0, 0, null);

        // getExtras() is dereferenced without a check, so this screen can only be started with an
        // extras bundle; shareRouteOrder must also be present because showDriverRoute reads
        // it unconditionally.
        shareRouteOrder = (ShareRouteOrderResultBean) getIntent().getExtras().getSerializable(ShareRouteOrderResultBean.class.getSimpleName());
        // hisOrder may be absent; showDriverRoute picks the generic description when it is
        // null.
        hisOrder = (HisOrderByPassengerIdResultBean) getIntent().getExtras().getSerializable(HisOrderByPassengerIdResultBean.class.getSimpleName());
        // Must run before showDriverRoute: it creates baiduMap and routeSearch, which
        // searchRoute uses and would otherwise hit as null.
        initMap();
        showDriverRoute();
    }

    /**
     * Fills the driver card and starts the driving route search.
     */
    private void showDriverRoute() {
        // Both branches set the same button text. Only the description differs: it names the
        // passenger's destination when a passenger order was passed.
        if(hisOrder==null){
            mTvDescribe.setText("坐司机的车,到达终点");
            mPayBtn.setText("确认拼车");
        }else{
            mTvDescribe.setText("终点为:"+hisOrder.getDestination()+"下车");
            mPayBtn.setText("确认拼车");
        }

        ImageLoader2.loadImage(mIvHead, shareRouteOrder.getSimg());
        // Concatenating "" turns a null value into the text "null" rather than passing null to
        // setText.
        mTvName.setText(shareRouteOrder.getName() + "");
        mTvDeparture.setText(shareRouteOrder.getDeparture()+"");
        mTvDestination.setText(shareRouteOrder.getDestination()+"");
        ImageLoader2.loadSexIcon(shareRouteOrder.getSex(),mIvSex);

        // The result is delivered later to onGetDrivingRouteResult, which draws it.
        searchRoute(shareRouteOrder.getDepLatiude(), shareRouteOrder.getDepLongitude(), shareRouteOrder.getDestLatiude(), shareRouteOrder.getDestLongitude());
    }

    //路线规划
    private void searchRoute(double depLatiude, double depLongitude, double destLatiude, double destLongitude) {
        // Clearing first removes any previously drawn route and markers so that a new result is
        // not stacked on top of them.
        baiduMap.clear();
        PlanNode stNode = PlanNode.withLocation(new LatLng(depLatiude, depLongitude));
        PlanNode enNode = PlanNode.withLocation(new LatLng(destLatiude, destLongitude));
        routeSearch.drivingSearch((new DrivingRoutePlanOption().from(stNode).to(enNode)));
    }

    /**
     * Head-image clicks are routed here too but match no case, so they have no effect.
     */
    @OnClick({R.id.sf_onging_btn_location, R.id.sf_onging_iv_head, R.id.sf_onging_iv_phone, R.id.sf_onging_iv_msg, R.id.pay_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sf_onging_btn_location:// 移动到我的位置
                // Without the fine-location permission this button does nothing.
                if(PermissionUtil.hasPermission(this,"ACCESS_FINE_LOCATION")){
                    if (myLocation != null) {
                        MapUtil.moveMapTo(baiduMap, myLocation);
                    }
                    // A fresh fix is requested even while myLocation is still null, so a later tap
                    // can recenter the map.
                    locationService.requestLocation();
                }


                break;

            case R.id.sf_onging_iv_phone:
                // Both contact actions use the driver's mobile number from shareRouteOrder.
                ImageLoader2.callPhone(activity, shareRouteOrder.getMobile());
                break;
            case R.id.sf_onging_iv_msg:
                ImageLoader2.sendSms(activity, shareRouteOrder.getMobile(), "能准时来接我吗?");
                break;

            case R.id.pay_btn:
                sendShareRequest();
                break;
        }

    }

    //发送拼车信息,请求
    private void sendShareRequest() {
        ApiClient client = ApiClient.getInstance();
        Map<String, String> params = new HashMap<>();
        // The driver id is the only request parameter.
        params.put("driverId", shareRouteOrder.getDriverId() + "");
        client.postWithStart(AppConfig.PASSENGER_SHARE_ROUTE2_PATH, PassengerShareRouteOrder2Bean.class, params, new ActivityProgressHandler(this) {
            @Override
            public void onSuccess(BaseBean res) {
                super.onSuccess(res);
                // Flag 0 means the passenger has no published trip yet. A dialog asks them to
                // publish one, and its action opens AddShareRouteActivity. Any other flag is
                // treated as the request having been sent.
                int code = ((PassengerShareRouteOrder2Bean) res).getFlag();
                if (code == 0) {//发布行程
                    MessageUtil.showCustomDialog(ShunFengPingDanActivity.this.activity, "请先发布行程", true, new Runnable() {
                        @Override
                        public void run() {
                            ShunFengPingDanActivity.this.startActivity(AddShareRouteActivity.class);
                        }
                    });
                } else{//请求已发送
                    MessageUtil.showToast("请求已发送,等待司机回应");
                }
            }
        });
    }


    @Override
    public void onResume() {
        //开启定位服务
        baiduMap.setMyLocationEnabled(true);

        orientationSensor.start();
        // The location service is shared through the application object and is fetched again on
        // every resume before use.
        locationService = ((BaseApplication) getApplication()).locationService;
        // Registering before start lets the first fix reach this listener. onStop undoes both
        // steps in reverse order.
        locationService.registerListener(locationListener);
        // Applies the default option before start.
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
        // 地图生命周期管理
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onStop() {
        // 关闭定位
        baiduMap.setMyLocationEnabled(false);
        orientationSensor.stop();
        // Unregistering stops the shared service from calling back into a stopped screen.
        locationService.unregisterListener(locationListener);
        locationService.stop();
        super.onStop();

    }

    @Override
    public void onDestroy() {

        // 地图生命周期管理
        if (mMapView != null) {
            mMapView.onDestroy();
            MapView.setMapCustomEnable(false);
        }
        // Releases the route search created in initMap. The call is unconditional, so initMap must
        // have run before this.
        routeSearch.destroy();

        super.onDestroy();
    }


    private void initMap() {
        // 初始化位置监听
        locationListener = new LocationReceiver();
        baiduMap = mMapView.getMap();
        mMapView.removeViewAt(1);//去掉地图logo
        mMapView.showZoomControls(false);//隐藏地图缩放按钮

        routeSearch = RoutePlanSearch.newInstance();//路线查找
        // Results for all route types arrive on this activity, but only the driving callback acts
        // on them.
        routeSearch.setOnGetRoutePlanResultListener(this);

        locationMode = MyLocationConfiguration.LocationMode.NORMAL;

        baiduMap.setMyLocationEnabled(true);
        // NORMAL mode with direction enabled and a null custom icon, so the default marker is
        // drawn and rotated by the bearing.
        locationConfig = new MyLocationConfiguration(locationMode, true, null);
        baiduMap.setMyLocationConfigeration(locationConfig);
        // 方向传感器
        orientationSensor = new OrientationListener(activity);

        // Each heading change stores the bearing and redraws the marker with the last known fix,
        // so the marker turns between location updates.
        orientationSensor.setHeadingListener(new OrientationListener.HeadingListener() {
            @Override
            public void onHeadingChanged(float heading) {
                bearing = heading;
                LogUtils.logWithTag("x", bearing);
                MapUtil.updateLocationData(bdLocation, baiduMap, bearing);
            }
        });

    }

    /**
     * Map clicks are ignored, and onMapPoiClick below returns false. These methods are here only
     * to satisfy OnMapClickListener.
     */
    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    // 定位回调
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The raw location is stored before the fallback check, so any patch below changes the
            // same object that the heading callback reads.
            bdLocation = location;
            double lon = location.getLongitude();
            double lat = location.getLatitude();
            // Only the latitude is compared with the Double.MIN_VALUE sentinel. When it matches, a
            // fixed default coordinate replaces both values and is written back into the location
            // object, so bdLocation and the application-wide copy carry it as well.
            if (lat == Double.MIN_VALUE) {
                lat = 39.915158; //未定位时使用默认坐标
                lon = 116.403941;
                location.setLatitude(lat);
                location.setLongitude(lon);
            }

            // Stores the fix on the application-wide instance.
            BaseApplication.instance.location = location;
            myLocation = new LatLng(lat, lon);
            MapUtil.updateLocationData(bdLocation, baiduMap, bearing);

        }
    }

    // 路径导航callBack
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // The loading indicator is hidden first so that it disappears on failure as well as on
        // success.
        hideLoading();
        if (drivingRouteResult == null
                || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            // A null result or any error code ends here with a toast.
            MessageUtil.showToast("抱歉，未找到结果");
            return;
        }

        if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first returned route line is used.
            final DrivingRouteLine line = drivingRouteResult.getRouteLines().get(0);

            // The overlay draws the departure and destination icons from RouteMarkerOverlay and
            // also becomes the map's marker click listener.
            RouteOverlay overlay = new RouteMarkerOverlay(baiduMap);
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(drivingRouteResult.getRouteLines().get(0));
            overlay.addToMap();
            // Moves and zooms the camera so the whole route fits on screen.
            overlay.zoomToSpan();
            List<DrivingRouteLine.DrivingStep> steps = line.getAllStep();

            // Collects each step's instruction text in route order. The list stays local to this
            // callback.
            List<String> zhiLing = new ArrayList<String>();
            for (int i = 0; i < line.getAllStep().size(); i++) {
                zhiLing.add(steps.get(i).getInstructions());
            }
        }
    }

    // 骑行 路径导航callBack
    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Overrides only the start and end icons of RouteOverlay. Every other part of the overlay
     * keeps its inherited behaviour.
     */
    private class RouteMarkerOverlay extends RouteOverlay {
        public RouteMarkerOverlay(BaiduMap map){
            super(map);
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





}
