/*
 * Drives a ride-booking map screen: it shows the user's position on a Baidu map, takes the pickup
 * point from the map centre or a search pick, takes the destination from a search pick, plans a
 * driving route and submits an order. Location fixes and finished map moves both reach
 * setStartLocation, which keeps startLatLng and lastLatLng in step and reverse-geocodes the pickup
 * labels. Search picks come back through onActivityResult and go to searchRoute, whose answer
 * lands in onGetDrivingRouteResult to price and draw the route. onCreateView must run before
 * onStart, because initMap creates baiduMap and orientationSensor, which onStart uses.
 */
package com.brasato.ebookcar.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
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
import com.bigkoo.pickerview.OptionsPickerView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.base.BaseFragment;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.bean.PlaceOrderBean;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.home.AddressResolver;
import com.brasato.ebookcar.home.MapUtil;
import com.brasato.ebookcar.home.OrientationListener;
import com.brasato.ebookcar.home.placeorder.PlaceOrderHelper;
import com.brasato.ebookcar.home.trainfiled.MapSearchActivity;
import com.brasato.ebookcar.home.trainfiled.overlay.RouteOverlay;
import com.brasato.ebookcar.home.window.BookingTaxiPopWindow;
import com.brasato.ebookcar.location.LocationService;
import com.brasato.ebookcar.net.ActivityProgressHandler;
import com.brasato.ebookcar.order.OrderDetailsActivity;
import com.brasato.ebookcar.util.LogUtils;
import com.brasato.ebookcar.util.MessageUtil;
import com.brasato.ebookcar.util.permission.PermissionUtil;
import com.brasato.ebookcar.view.WaveView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookingTaxiFragment extends BaseFragment implements BaiduMap.OnMapClickListener,
        OnGetRoutePlanResultListener {
    //====== 控件=============================================================================
    /**路线规划搜索*/
    RoutePlanSearch routeSearch;
    /**
     * Taken from mMapView in initMap; every overlay, status listener and camera move in this class
     * goes through it.
     */
    private BaiduMap baiduMap;
    @Bind(R.id.ltd_mapv) MapView mMapView;
    /**订单填写信息布局*/
    @Bind(R.id.ll_dialog_home_order) LinearLayout llDialogHomeOrder;
    /**主页面第二层（撑开可变父布局{@link #llRouteInput}）*/
    @Bind(R.id.linearLayout2) LinearLayout llRouteInput;
    /**顶部TabLayout区域{@link #tlPlanType}*/
    @Bind(R.id.ll_segment_tabLayout) View llSegmentTabLayout;
    /**目的地地址*/
    @Bind(R.id.tv_coach) TextView tvEndAddress;
    /**TabLayout*/
    @Bind(R.id.tl_2) SegmentTabLayout tlPlanType;
    /**预约时间*/
    @Bind(R.id.tv_book_time) TextView tvBookTime;
    @Bind(R.id.ltd_tv_center) TextView ltdTvCenter;
    @Bind(R.id.tv_address) TextView tvStartAddress;
    /**选择时间*/
    @Bind(R.id.ltd_select_time) View ltdSelectTime;
    /**中心要动图层{@link #llCenter}*/
    @Bind(R.id.ll_center) View llCenter;
    /**中心要动图层的图标*/
    @Bind(R.id.ltd_iv_center) View ivCenterIcon;
    /**中心要动图层的布局{@link #vBtnCenter}*/
    @Bind(R.id.ltd_btn_center) LinearLayout vBtnCenter;
    @Bind(R.id.ll_address) LinearLayout llAddress;
    @Bind(R.id.iv_waveview) public WaveView waveView;
    /**
     * Built once in initTimePicker and shown from the time selector click.
     */
    private OptionsPickerView timePicker;//选择时间选择器
    @Bind(R.id.departure_tv) TextView departureTv;

    @Bind(R.id.destination_tv) TextView destinationTv;

    /**
     * Holds a yyyyMMddHHmmss string set only when a future time is confirmed; placeOrder sends it
     * only when planType is 2.
     */
    private String departTime;//"预约"时间

    //=========定位服务必备============================================================
    /**定位服务*/
    private LocationService locationService;
    /**
     * Latest fix from LocationReceiver, redrawn with the compass heading on every heading change,
     * so it may be null until the first fix arrives.
     */
    private BDLocation currentLocation;
    /**方向传感器得到的方向*/
    private float orientation;
    /**罗盘传感器*/
    private OrientationListener orientationSensor;
    /** 设置定位模式 */
    private MyLocationConfiguration.LocationMode locationMode;
    /**起点、终点坐标*/
    private LatLng startLatLng, endLatLng;
    /** 当前定位点 */
    private LatLng currentLatLng;
    /**开始的LatLng会一直变*/
    private LatLng lastLatLng;
    /** 起点终点 */
    private PlanNode startNode, endNode;
    /**中心点地址*/
    private AddressResolver addressResolver;
    /**下面订单面板*/
    private BookingTaxiPopWindow popWindow;
    private PlaceOrderHelper placeOrderHelper;
    private BaseActivity baseActivity;
    /**
     * When true, a finished map move hides the centre layer instead of moving the pickup point.
     */
    private boolean isAddressMode;
    /**定位图层配置*/
    private MyLocationConfiguration locationConfig;

    Bundle extras = new Bundle();
    public LocationReceiver locationReceiver = new LocationReceiver();
    /**
     * Gates the one-time pickup setup and camera zoom on the first location fix.
     */
    boolean isFirstLocation = true;

    /**
     * Pairs with onStop: the listener is registered and the service started here and undone there,
     * so fixes arrive only while the fragment is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        baiduMap.setMyLocationEnabled(true);
        orientationSensor.start();//开始能感应方向
        //定位服务
        locationService = ((BaseApplication) getActivity().getApplication()).locationService;
        locationService.registerListener(locationReceiver);
        // Reapplies the default client option on each start, so any option change made elsewhere
        // does not survive a stop/start cycle.
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initMap, since initMap reads mMapView and the bound views.
        View view = inflater.inflate(R.layout.fragment_learntodrive, container, false);
        ButterKnife.bind(this, view);
        baseActivity = (BaseActivity) getActivity();
        initMap();//初始化地图
        extras = new Bundle();
        initSegmentTabs();
        initTimePicker();

        waveView.setColor(getResources().getColor(R.color.primary));
        //====初始化地址区,和自定义窗口view=========================================
        addressResolver = new AddressResolver();
        placeOrderHelper = new PlaceOrderHelper(baseActivity);
        // The panel gets the order layout and the time label so it can show, hide and price the
        // order form itself.
        popWindow = new BookingTaxiPopWindow(this, llDialogHomeOrder, tvBookTime);
        //===========================================================================
        waveView.stopWave();
        llAddress.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        // The map view is resumed before the fragment and paused after it, so it is never running
        // while the fragment is paused.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    //===========================================================

    @Override
    public void onStop() {
        orientationSensor.stop();
        locationService.unregisterListener(locationReceiver);
        locationService.stop();

        super.onStop();
    }


    /**定位服务*/
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stored before the fallback below, so the coordinates written back into location also
            // reach currentLocation and the application-wide copy.
            currentLocation = location;

            double lng = location.getLongitude();
            double lat = location.getLatitude();
            //    定位失败时使用默认点
            if (lat == Double.MIN_VALUE) {
                lat = 39.915158;
                lng = 116.403941;
                location.setLatitude(39.915158);
                location.setLongitude(116.403941);
            }
            BaseApplication.appInstance.location = location;
            currentLatLng = new LatLng(lat, lng);

            //设置位置
            MapUtil.updateLocationData(currentLocation, baiduMap, orientation);
            // Only the first fix sets the pickup and zooms the camera to 19.5; later fixes update
            // the location marker and currentLatLng only.
            if (isFirstLocation) {
                isFirstLocation = false;

                setStartLocation(currentLatLng);
                startLatLng = currentLatLng;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(19.5f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));

                lastLatLng = currentLatLng;
            }
        }
    }



    /**
     * Hides the tabs, centre layer and route input and shows the address bar; it is entered after
     * a destination is picked.
     */
    public void showAddressMode() {
        /*************针对主页面根据地址编辑隐藏部分View*************/
        isAddressMode = true;
        llSegmentTabLayout.setVisibility(View.GONE);
        llCenter.setVisibility(View.GONE);
        llRouteInput.setVisibility(View.GONE);
        /*************针对主页面根据地址编辑隐藏部分View*************/
        llAddress.setVisibility(View.VISIBLE);
    }
    /**
     * 恢复到原始状态
     */
    public void resetMapSelection() {
        llRouteInput.setVisibility(View.VISIBLE);
        llCenter.setVisibility(View.VISIBLE);
        llSegmentTabLayout.setVisibility(View.VISIBLE);
        llAddress.setVisibility(View.GONE);
        //定位服务
        locationService.requestLocation();
        tvEndAddress.setText("");

        endLatLng = null;
        isAddressMode = false;
        waveView.stopWave();
        //清除地图描述
        baiduMap.clear();
        if (currentLatLng != null) {
            MapUtil.moveMapTo(baiduMap, currentLatLng);
        }
    }

    /**
     * 现在/预约 标签切换
     */
    private void initSegmentTabs() {
        final String[] mTitles = {"现在", "预约"};
        tlPlanType.setTabData(mTitles);
        // Slides the time selector up from six times its own height below its final position.
        final Animation showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,//fromXType,fromXValue,
                Animation.RELATIVE_TO_SELF, 0f,//toXType,toXValue,
                Animation.RELATIVE_TO_SELF, 6.0f,//fromYType,fromYValue,
                Animation.RELATIVE_TO_SELF, 0f);//toYType,toYValue
        final Animation hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        tlPlanType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        // planType 1 means "now" and 2 means "booked"; placeOrder sends this value
                        // as "plan".
                        planType = 1;
                        hideAnimation.setDuration(500);
                        ltdSelectTime.setAnimation(hideAnimation);
                        ltdSelectTime.setVisibility(View.GONE);
                        break;
                    case 1:
                        planType = 2;
                        showAnimation.setDuration(500);
                        ltdSelectTime.setAnimation(showAnimation);
                        ltdSelectTime.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initMap() {
        baiduMap = mMapView.getMap();
        // Removes the map view's second child; this throws if the map view has fewer than two
        // children.
        mMapView.removeViewAt(1);
        mMapView.showZoomControls(false);
        //路线规划
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);

        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap.setMyLocationEnabled(true);
        // The true flag turns on direction display for the location marker, and the null icon
        // keeps the default marker.
        locationConfig = new MyLocationConfiguration(locationMode, true, null);
        baiduMap.setMyLocationConfigeration(locationConfig);

        //初始化地图监听器
        initMapStatusListener();
        ArrayList<LatLng> latLngs = AppConfig.createLatLngList();
        addStationMarkers(latLngs);

        //方向传感器
        orientationSensor = new OrientationListener(baseActivity);
        orientationSensor.setHeadingListener(new OrientationListener.HeadingListener() {
            @Override
            public void onHeadingChanged(float heading) {
                orientation = heading;
                LogUtils.logWithTag("x", heading);
                //设置位置
                MapUtil.updateLocationData(currentLocation, baiduMap, orientation);
            }
        });
    }

    /**
     * Adds one draggable marker per point, all sharing one bitmap and drawn at z-index 9; an empty
     * list adds nothing.
     */
    public void addStationMarkers(ArrayList<LatLng> latLngs) {
        //定义Maker坐标点
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.training_field_icon);

        MarkerOptions option;
        for (LatLng latLng : latLngs) {
            option = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap)
                    .zIndex(9)
                    .draggable(true);
            baiduMap.addOverlay(option);
        }
    }

    @OnClick({R.id.ltd_select_time,
            R.id.rl_start_lal_lng,
            R.id.rl_end_lal_lng,
            R.id.ltd_btn_center,
            R.id.ltd_iv_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ltd_iv_location:
                // The camera recentres and a new fix is requested only when fine location
                // permission is held.
                if (PermissionUtil.hasPermission(getActivity(), "ACCESS_FINE_LOCATION")) {
                    if (currentLatLng != null) {
                        MapUtil.moveMapTo(baiduMap, currentLatLng);
                    }
                    //定位服务
                    locationService.requestLocation();
                }
                break;
            case R.id.ltd_select_time:
                timePicker.show();
                break;

            // Both search buttons use request code 103; onActivityResult tells them apart by the
            // "type" extra, "from" or "to".
            case R.id.rl_start_lal_lng:
                Intent intent = new Intent(getActivity(), MapSearchActivity.class);
                Bundle bundle = new Bundle();
                // Nothing opens until lastLatLng exists, that is, until a first fix or map move
                // has set a pickup point.
                if (lastLatLng != null) {
                    bundle.putString("type", "from");
                    bundle.putDouble("latitude", lastLatLng.latitude);
                    bundle.putDouble("longitude", lastLatLng.longitude);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 103);
                }
                break;

            case R.id.rl_end_lal_lng:
                Intent destIntent = new Intent(getActivity(), MapSearchActivity.class);
                Bundle destBundle = new Bundle();
                if (lastLatLng != null) {
                    destBundle.putString("type", "to");
                    destBundle.putDouble("latitude", lastLatLng.latitude);
                    destBundle.putDouble("longitude", lastLatLng.longitude);
                    destIntent.putExtras(destBundle);
                    startActivityForResult(destIntent, 103);
                }
                break;
        }
    }

    /**
     * 下单
     */
    public void placeOrder(final Runnable onComplete) {
        if(startLatLng!=null){
            MapUtil.moveMapTo(baiduMap,startLatLng);
        }
        waveView.startWave();
        llCenter.setVisibility(View.VISIBLE);
        // The button hides and the icon stays visible while the request is in flight, so the
        // centre layer only shows the waiting icon.
        vBtnCenter.setVisibility(View.INVISIBLE);
        ivCenterIcon.setVisibility(View.VISIBLE);
        Map<String, String> mapOrder = new HashMap<>();

        // departTime is added only for a booked ride; a "now" order leaves it out.
        if (planType == 2) {//现在/预约      1：现在 2：预约
            mapOrder.put("departTime", departTime);//出发时间
        }
        mapOrder.put("passengerDesc", "");
        mapOrder.put("plan", "" + planType);//现在/预约  1：现在 2：预约
        mapOrder.put("departure", "" + tvStartAddress.getText().toString().trim());
        mapOrder.put("depLongitude", "" + startLatLng.longitude);
        mapOrder.put("depLatiude", "" + startLatLng.latitude);
        mapOrder.put("destination", "" + tvEndAddress.getText().toString().trim());
        mapOrder.put("destLongitude", "" + endLatLng.longitude);
        mapOrder.put("destLatiude", "" + endLatLng.latitude);

        placeOrderHelper.placeOrder(mapOrder, new ActivityProgressHandler((BaseActivity) getActivity()) {

            @Override
            public void onSuccess(BaseBean result) {
                super.onSuccess(result);
                waveView.stopWave();

                Bundle bundle = new Bundle();
                // The result is cast to PlaceOrderBean, so the helper must return that type on
                // success.
                bundle.putSerializable("id", ((PlaceOrderBean) result).getResult().getOrderId());

                restoreCenterViews();
                startPage(OrderDetailsActivity.class, bundle);
                onComplete.run();
            }

            // Puts the centre layer back to its resting state on both success and failure.
            private void restoreCenterViews() {
                //还原中心点图层
                llCenter.setVisibility(View.GONE);
                vBtnCenter.setVisibility(View.VISIBLE);
                ivCenterIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(BaseBean result) {
                super.onFailure(result);
                // On failure the route is searched again and the panel reshown, so the user can
                // retry with the same points.
                searchRoute(true);
                popWindow.showOrderPanel();
                waveView.stopWave();

                restoreCenterViews();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Before unbinding, which nulls mMapView. The null check makes the teardown run once.
        // baiduMap is used here, so it must be non-null whenever mMapView is.
        if(mMapView != null) {
            baiduMap.setMyLocationEnabled(false);
            mMapView.onDestroy();
            mMapView = null;
            MapView.setMapCustomEnable(false);
        }
        // The route search and address resolver are released on every call, unlike the map
        // teardown guarded above.
        routeSearch.destroy();
        addressResolver.destroy();
        ButterKnife.unbind(this);
    }

    private void initMapStatusListener() {
        //地图监听器
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                //地图状态改变开始
                vBtnCenter.setVisibility(View.INVISIBLE);
                ivCenterIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            //地图完成带动画的状态改变 结束后调用
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                //逆地址解析
                if (!isDragging) {
                    if (isAddressMode) {
                        llCenter.setVisibility(View.GONE);
                    } else {
                        // Outside address mode, the new map centre becomes the pickup point, e.g.
                        // panning the map moves the pickup to wherever the centre pin rests.
                        setStartLocation(mapStatus.target);
                        baiduMap.hideInfoWindow();
                    }
                }
            }
        });
    }

    /**
     * Keeps lastLatLng and startLatLng on the same point; lastLatLng also seeds the search
     * screen's position in onClick.
     */
    private void setStartLocation(LatLng target) {
        lastLatLng = target;
        startLatLng = lastLatLng;

        vBtnCenter.setVisibility(View.VISIBLE);
        //逆向地理编码
        addressResolver.showAddress(lastLatLng, tvStartAddress, departureTv);
    }

    public boolean isDragging = false;

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        //选项1
        final ArrayList<String> dayList = new ArrayList<>();
        //选项2
        final ArrayList<ArrayList<String>> hourList = new ArrayList<>();
        //选项3
        final ArrayList<ArrayList<ArrayList<String>>> minuteList = new ArrayList<>();
        //选项1
        dayList.add("今天");
        // Index 0, 1 and 2 of this list are today, tomorrow and the day after; buildDepartTime
        // maps them to date offsets of 0, 1 and 2 days.
        dayList.add("明天");
        dayList.add("后天");
        //选项2
        ArrayList<String> todayHours = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            todayHours.add(i + "点");
        }
        ArrayList<String> tomorrowHours = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            tomorrowHours.add(i + "点");
        }
        ArrayList<String> dayAfterHours = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            dayAfterHours.add(i + "点");
        }
        hourList.add(todayHours);
        hourList.add(tomorrowHours);
        hourList.add(dayAfterHours);
        //选项3
        ArrayList<ArrayList<String>> minuteSingleList = new ArrayList<>();
        ArrayList<String> minuteLabels = new ArrayList<String>();
        for (int i = 0; i <= 59; i++) {
            minuteLabels.add(i + "分");
        }
        // Twenty-four entries, one per hour index, so any hour picked in the second column has a
        // minute column.
        for (int i = 0; i <= 23; i++) {
            minuteSingleList.add(minuteLabels);
        }

        minuteList.add(minuteSingleList);
        minuteList.add(minuteSingleList);
        minuteList.add(minuteSingleList);

        timePicker = new OptionsPickerView(getActivity());
        //三级联动效果
        timePicker.setPicker(dayList, hourList, minuteList, false);
        // No column wraps around, so scrolling stops at the first and last day, hour and minute.
        timePicker.setCyclic(false, false, false);
        //设置默认选中的三级项目
        timePicker.setSelectOptions(0, 0, 0);
        //允许取消
        timePicker.setCancelable(true);
        //监听确定选择按钮
        timePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // The picked indices become a yyyyMMddHHmmss string; parsing it back gives a Date
                // to compare with now.
                String dt = buildDepartTime(dayList, hourList, minuteList, options1, options2, options3);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                try {
                    Date d = sdf.parse(dt);
                    // A time equal to or before now is rejected and the previous departTime is
                    // kept; e.g. picking today 0点0分 in the afternoon is refused.
                    if (d.getTime() <= System.currentTimeMillis()) {
                        MessageUtil.showToast("您无法选择已过去的时间");
                        LogUtils.log(departTime);
                        return;
                    } else {
                        departTime = dt;
                        // The label joins the three chosen texts, for day, hour and minute.
                        tvBookTime.setText(dayList.get(options1) +
                                hourList.get(options1).get(options2) +
                                minuteList.get(options1).get(options2).get(options3));
                        LogUtils.log(departTime);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 构建预约时间·yyyyMMdd+小时+分钟+秒
     */
    private String buildDepartTime(ArrayList<String> dayList,
                                   ArrayList<ArrayList<String>> hourList,
                                   ArrayList<ArrayList<ArrayList<String>>> minuteList,
                                   int dayIndex, int hourIndex, int minuteIndex) {
        // Only the date part comes from the clock; hour and minute come from the picked labels
        // with their last character cut off.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String hour = hourList.get(dayIndex).get(hourIndex);
        String minute = minuteList.get(dayIndex).get(hourIndex).get(minuteIndex);

        // dayIndex is the day column: 0 today, 1 tomorrow, 2 the day after. Any other index yields
        // an empty string.
        if (dayIndex == 0) {
            String format = sdf.format(new Date());
            // Cutting the trailing unit character leaves just the digits, e.g. "10点" becomes "10"
            // and "5分" becomes "5".
            String nowHour = hour.substring(0, hour.length() - 1);
            String nowMinute = minute.substring(0, minute.length() - 1);
            nowHour = padHour(nowHour);
            nowMinute = padMinute(nowMinute);
            // Seconds are always 00, e.g. hour 9 and minute 5 today give today's yyyyMMdd followed
            // by 090500.
            format += nowHour + nowMinute + "00";
            return format;
        } else if (dayIndex == 1) {
            // 24*60*60*1000 is 86,400,000 ms, one day, which still fits in an int.
            long l = 24 * 60 * 60 * 1000;
            // Adds a fixed day length to the current time and keeps only the calendar date from
            // the result.
            String format = sdf.format(new Date(System.currentTimeMillis() + l));
            String nowHour = hour.substring(0, hour.length() - 1);
            String nowMinute = minute.substring(0, minute.length() - 1);
            nowHour = padHour(nowHour);
            nowMinute = padMinute(nowMinute);

            return format + nowHour + nowMinute + "00";
        } else if (dayIndex == 2) {
            // 2*24*60*60*1000 is 172,800,000 ms, still within int range, so the product does not
            // overflow.
            long l = 2 * 24 * 60 * 60 * 1000;
            String format = sdf.format(new Date(System.currentTimeMillis() + l));
            String nowHour = hour.substring(0, hour.length() - 1);
            String nowMinute = minute.substring(0, minute.length() - 1);
            nowHour = padHour(nowHour);
            nowMinute = padMinute(nowMinute);
            return format + nowHour + nowMinute + "00";
        }
        // This point is reached only when dayIndex is outside 0..2. Parsing "" then throws a
        // ParseException, which the listener catches, so departTime stays unchanged.
        return "";
    }

    /**
     * 补全小时
     */
    private String padHour(String nowHour) {
        // Parsing then reformatting gives a two-digit value, e.g. "7" becomes "07" and "15" stays
        // "15".
        int hour = Integer.parseInt(nowHour);
        if (hour < 10) {
            nowHour = "0" + hour;
        } else {
            nowHour = "" + hour;
        }
        return nowHour;
    }

    private String padMinute(String nowMinute) {
        // Same two-digit rule for minutes, e.g. "3" becomes "03".
        int minute = Integer.parseInt(nowMinute);
        if (minute < 10) {
            nowMinute = "0" + minute;
        } else {
            nowMinute = "" + minute;
        }
        return nowMinute;
    }

    public int planType = 1;//1：现在 2：预约

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logWithTag("requestCode", requestCode);
        // Only results for the shared search request code that the search screen confirmed are
        // handled; a cancelled search changes nothing.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK && data != null) {
            // The search screen returns latitude, longitude, type and name inside a nested bundle
            // under the key "bundle".
            Bundle placeBundle = data.getBundleExtra("bundle");
            double latitude = placeBundle.getDouble("latitude");
            double longitude = placeBundle.getDouble("longitude");
            String type = placeBundle.getString("type");

            LatLng picked = new LatLng(latitude, longitude);
            // "from" updates the pickup point and labels; any other type, including a missing one,
            // is treated as the destination.
            if ("from".equals(type)) {
                startLatLng = picked;
                tvStartAddress.setText("" + placeBundle.getString("name"));
                departureTv.setText("" + placeBundle.getString("name"));
                MapUtil.moveMapTo(baiduMap, picked);
                // If no destination is set yet, searchRoute only shows its prompt and returns.
                searchRoute(true);
            } else {
                endLatLng = picked;
                tvEndAddress.setText("" + placeBundle.getString("name"));
                destinationTv.setText("" + placeBundle.getString("name"));
                searchRoute(true);
                // A destination pick switches to address mode after requesting the route, which
                // hides the tabs and centre layer.
                showAddressMode();
            }
        }
    }

    /**
     * Needs endLatLng and uses startLatLng as the origin; show chooses whether the order panel is
     * shown or hidden while the route is fetched.
     */
    private void searchRoute(boolean show) {
        if (endLatLng == null) {
            MessageUtil.showToast("请输入目的地址");
            return;
        }

        waveView.stopWave();
        if (show) {
            popWindow.showOrderPanel();
        } else {
            popWindow.hideOrderPanel();
        }

        //清除地图描述
        baiduMap.clear();


        startNode = PlanNode.withLocation(startLatLng);
        endNode = PlanNode.withLocation(endLatLng);
        // The answer arrives asynchronously in onGetDrivingRouteResult.
        routeSearch.drivingSearch((new DrivingRoutePlanOption()).from(startNode).to(endNode));
    }


    @Override
    public void onMapClick(LatLng point) {
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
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
        dismissProgressDialog();
        // A null result or any error other than NO_ERROR stops here with a toast, so the code
        // below only sees successful results.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            MessageUtil.showToast("抱歉，未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }
        if (popWindow != null) {
            // The price is computed from the first route line's distance only; other route lines
            // are ignored.
            popWindow.updatePrice(result.getRouteLines().get(0).getDistance());
        }

        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            DrivingRouteLine drivingRouteLine = result.getRouteLines().get(0);
            RouteOverlay routeOverlay = new RouteMarkerOverlay(baiduMap);
            // The overlay becomes the map's marker-click listener, replacing any listener set
            // before.
            baiduMap.setOnMarkerClickListener(routeOverlay);
            routeOverlay.setData(result.getRouteLines().get(0));
            routeOverlay.addToMap();
            routeOverlay.addToMap();

            // 获取路程信息（有的每一段也有）
            List<DrivingRouteLine.DrivingStep> allStep = drivingRouteLine.getAllStep();
            //    路线描述
            ArrayList<String> arr = new ArrayList<>();
            for (int i = 0; i < drivingRouteLine.getAllStep().size(); i++) {
                String info = allStep.get(i).getInstructions();
                arr.add(info);
            }
        }

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Gives the drawn route this screen's own start and end icons in place of the overlay's
     * defaults.
     */
    private class RouteMarkerOverlay extends RouteOverlay {

        public RouteMarkerOverlay(BaiduMap baiduMap) {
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
}
