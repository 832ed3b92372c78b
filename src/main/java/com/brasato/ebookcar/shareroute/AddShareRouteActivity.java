/*
 * Lets a user put together a shared ride on a Baidu map and post it to the server. onCreate binds
 * the views, reads an optional route id, starts the map and a location client, registers the
 * geocoder and map-move listeners, and builds a day/hour/minute picker. The first location fix and
 * every finished map drag set the departure point and reverse-geocode it into the departure label.
 * The search screen can replace the departure or destination through onActivityResult. Two popups
 * fill the passenger count and the description, the picker fills the departure time, and
 * submitRoute posts everything to an endpoint chosen by whether the route id is zero.
 */
package com.brasato.ebookcar.shareroute;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.net.ActivityProgressHandler;
import com.brasato.ebookcar.net.ApiClient;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.home.MapUtil;
import com.brasato.ebookcar.home.trainfiled.MapSearchActivity;
import com.brasato.ebookcar.util.ActivityNavigator;
import com.brasato.ebookcar.util.LogUtils;
import com.brasato.ebookcar.util.MessageUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布行程/拼车
 */
public class AddShareRouteActivity extends BaseActivity {

    /**
     * These bound fields are filled by the ViewBinder during ButterKnife.bind in onCreate. Nothing
     * in this class may touch them before that call.
     */
    @Bind(R.id.departure_tv)
    TextView mDepartureTv;
    @Bind(R.id.departure_ll)
    LinearLayout mDepartureLl;
    @Bind(R.id.destination_tv)
    TextView mDestinationTv;
    @Bind(R.id.destination_ll)
    LinearLayout mDestinationLl;
    @Bind(R.id.passengerCount_tv)
    TextView mPassengerCountTv;
    @Bind(R.id.passengerCount_ll)
    LinearLayout mPassengerCountLl;
    @Bind(R.id.departTime_tv)
    TextView mDepartTimeTv;
    @Bind(R.id.departTime_ll)
    LinearLayout mDepartTimeLl;
    @Bind(R.id.routeDesc_tv)
    TextView mRouteDescTv;
    @Bind(R.id.routeDesc_ll)
    LinearLayout mRouteDescLl;
    @Bind(R.id.ltd_btn_center)
    LinearLayout mLtdBtnCenter;
    @Bind(R.id.ltd_iv_center)
    ImageView mLtdIvCenter;
    @Bind(R.id.ll_center)
    LinearLayout mLlCenter;
    @Bind(R.id.mapView)
    MapView mMapView;
    @Bind(R.id.ltd_iv_location)
    ImageView mLtdIvLocation;
    @Bind(R.id.commit_public_btn)
    Button mCommitPublicBtn;
    @Bind(R.id.view_bg)
    View mViewBg;

    //百度地图
    private BaiduMap mBaiduMap;
    /**
     * Turns a map point into nearby places. Each reverse result rewrites mDepartureTv, and
     * onDestroy destroys the coder.
     */
    private GeoCoder mGeoCoder;

    /**
     * Stays null until the first location fix or the first finished map drag. While it is null,
     * the departure and destination rows ignore taps.
     */
    private LatLng mMapCenter;//中心点坐标
    //位置相关
    private boolean mFirstLocate = true;//第一次定位
    /**
     * Updated on every fix, roughly every 3 s. The locate button moves the map only once this is
     * set.
     */
    private LatLng mCurrentLatLng;//当前位置坐标
    /**
     * Set by the first fix, by every finished map drag, or by a "from" search result. The latest
     * of these wins, and that value is what submitRoute sends.
     */
    private LatLng mDepartureLatLng;//上车地点坐标
    /**
     * Set only by a search result whose type is not "from". submitRoute reads its coordinates.
     */
    private LatLng mDestinationLatLng;//终点坐标

    //定位相关
    private LocationClient mLocationClient;
    private MyLocationConfiguration.LocationMode mLocationMode;
    /**
     * Created together with the activity, so it already exists when initMapAndLocation registers
     * it with the location client.
     */
    private LocationReceiver mLocationListener = new LocationReceiver();

    //时间选择器
    private OptionsPickerView mTimePicker;

    /**
     * Starts empty, so a route with no description is posted as an empty string. The commit button
     * of the description popup replaces it.
     */
    private String mRouteDesc = ""; //行程描述
    /**
     * Holds a yyyy-MM-dd HH:mm:ss string and is set only when a future time is picked. It stays
     * null until then.
     */
    private String mDepartTime;//出发时间
    /**
     * Is 0 when the launching intent has no "id" extra. Any other value switches submitRoute to
     * the other endpoint and to the other success message.
     */
    private int mRouteId;//行程ID

    /**
     * The order of calls matters. bind comes first because every later step reads the bound views.
     * initMapAndLocation runs before initMapListeners, because the listeners are attached to
     * mBaiduMap and mGeoCoder, which it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_share_route);
        ButterKnife.bind(this);
        setTitleBarWithButton("发布行程", 0, 0, null);
        readRouteId();
        initMapAndLocation();
        initMapListeners();
        initTimePicker();
    }

    /**
     * 接收传递过来的参数
     */
    private void readRouteId() {
        // getInt returns 0 for a missing key, so "no extras" and "no id" both leave mRouteId at 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mRouteId = bundle.getInt("id");
        }
    }

    @Override
    protected void onPause() {
        // The MapView is told about pause and resume together with the activity.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Shuts down the geocoder, the location updates, the my-location layer and then the map
        // view. Setting mMapView to null makes LocationReceiver drop any fix that arrives
        // afterwards, because it checks mMapView first.
        mGeoCoder.destroy();
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    /**
     * 初始化地图
     */
    private void initMapAndLocation() {
        mBaiduMap = mMapView.getMap();
        mMapView.removeViewAt(1);// 移除地图的默认子控件
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        // The coder must exist before initMapListeners() attaches its listener, which is why
        // onCreate calls this method first.
        mGeoCoder = GeoCoder.newInstance();

        //定位图标样式
        mLocationMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode with direction shown and a null marker, so the map's default location icon
        // is used.
        MyLocationConfiguration config = new MyLocationConfiguration(mLocationMode, true, null);
        mBaiduMap.setMyLocationConfigeration(config);
        mBaiduMap.setMyLocationEnabled(true);

        //定位初始化
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll is the coordinate type the Baidu map and geocoder use. This lets fixes be shown
        // and reverse-geocoded without conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 3000 ms span makes the client report again and again instead of once. LocationReceiver
        // therefore runs about every 3 s, and mFirstLocate keeps all fixes after the first from
        // moving the map.
        option.setScanSpan(3000);//3000毫秒定位一次
        option.setLocationNotify(true);
        option.setPriority(1);
        mLocationClient.setLocOption(option);
        mLocationClient.start();

    }

    /**
     * 注册地理编码和地图状态监听
     */
    private void initMapListeners() {
        // Only the reverse direction is acted on. Forward geocode results change nothing on
        // screen.
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {

                } else {

                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // There are three outcomes for the departure label: a failed or missing result
                // shows a fallback text, a success with no POIs shows a generic "current location"
                // text, and otherwise the first nearby POI's name is shown.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    mDepartureTv.setText("无显示");
                } else {
                    List<PoiInfo> addressList = result.getPoiList();
                    if (addressList == null || addressList.size() == 0) {
                        mDepartureTv.setText("当前位置");
                    } else {
                        // Concatenating with "" turns a null POI name into the text "null" instead
                        // of throwing.
                        mDepartureTv.setText("" + addressList.get(0).name);
                    }
                }
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // Hides the center pin and shows a "getting pickup point" text while the map
                // moves. The text is replaced when the reverse geocode for the new center comes
                // back.
                mLtdBtnCenter.setVisibility(View.INVISIBLE);
                mDepartureTv.setText("正在获取上车地点...");
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The new center becomes both the search origin and the departure point. This
                // replaces any departure picked from search earlier.
                mMapCenter = mapStatus.target;
                mDepartureLatLng = mapStatus.target;
                mLtdBtnCenter.setVisibility(View.VISIBLE);
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(mapStatus.target));
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }
        });

    }

    /**
     * Builds three nested lists for OptionsPickerView: three days (today, tomorrow, the day
     * after), 24 hour labels per day, and 60 minute labels per hour per day. Each label ends in
     * one suffix character, which formatDepartTime strips before parsing the number.
     */
    @SuppressWarnings("deprecation")
    private void initTimePicker() {
        //自定义日期选择器
        final ArrayList<String> dayList = new ArrayList<>();
        final ArrayList<ArrayList<String>> hourList = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> minuteList = new ArrayList<>();
        dayList.add("今天");
        dayList.add("明天");
        dayList.add("后天");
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
        // The same minute list is added 24 times, and the resulting hour list is added once for
        // each day. So every day and hour offers the same choices, 0 to 59.
        ArrayList<ArrayList<String>> minuteSingleList = new ArrayList<>();
        ArrayList<String> minuteLabels = new ArrayList<>();

        for (int i = 0; i <= 59; i++) {
            minuteLabels.add(i + "分");
        }

        for (int i = 0; i <= 23; i++) {
            minuteSingleList.add(minuteLabels);
        }

        minuteList.add(minuteSingleList);
        minuteList.add(minuteSingleList);
        minuteList.add(minuteSingleList);

        mTimePicker = new OptionsPickerView(this);
        mTimePicker.setPicker(dayList, hourList, minuteList, false);
        mTimePicker.setCyclic(false, false, false);
        // The picker opens on today, hour 0, minute 0.
        mTimePicker.setSelectOptions(0, 0, 0);
        mTimePicker.setCancelable(true);
        mTimePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Example: picking today, 7点 and 5分 gives today's yyyyMMdd followed by 070500.
                // That string is parsed, reformatted as yyyy-MM-dd HH:mm:ss, parsed again to
                // milliseconds and compared with the current time.
                String mustTime = null;
                try {
                    mustTime = formatDepartTime(dayList, hourList, minuteList, options1, option2, options3);
                    Date parsedDate = new Date(new SimpleDateFormat("yyyyMMddHHmmss").parse(mustTime).getTime());
                    String pickDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(parsedDate);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long pickTime = simpleDateFormat.parse(pickDate).getTime();
                    long currentTime = System.currentTimeMillis();
                    //不能选择过去的时间
                    if (pickTime > currentTime) {
                        mDepartTime = pickDate;
                        mDepartTimeTv.setText(dayList.get(options1) + hourList.get(options1).get(option2) + minuteList.get(options1).get(option2).get(options3));
                        LogUtils.log(mDepartTime);
                    } else {
                        MessageUtil.showToast("您无法选择已过去的时间");
                        LogUtils.log(mDepartTime);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 预约时间
     *
     * @param dayIndex    日期
     * @param hourIndex   小时
     * @param minuteIndex 分钟
     * @return yyyyMMddHHmmss格式的时间
     */
    private String formatDepartTime(ArrayList<String> dayList, ArrayList<ArrayList<String>> hourList, ArrayList<ArrayList<ArrayList<String>>> minuteList, int dayIndex, int hourIndex, int minuteIndex) {
        // Day 0 uses today's date. Days 1 and 2 add 86,400,000 and 172,800,000 ms to now, and both
        // values fit in int arithmetic. The hour and minute labels lose their last character and
        // are zero-padded, so 9点 and 5分 become 09 and 05, and the seconds are always 00.
        String date = "";
        String time = "";
        String hour = hourList.get(dayIndex).get(hourIndex).toString();
        String minute = minuteList.get(dayIndex).get(hourIndex).get(minuteIndex).toString();
        if (dayIndex == 0) {//今天
            date = new SimpleDateFormat("yyyyMMdd").format(new Date());
            time = padHour(hour.substring(0, hour.length() - 1)) + padMinute(minute.substring(0, minute.length() - 1)) + "00";
            return date + time;
        } else if (dayIndex == 1) {//明天
            date = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 1 * 24 * 3600 * 1000));
            time = padHour(hour.substring(0, hour.length() - 1)) + padMinute(minute.substring(0, minute.length() - 1)) + "00";
            return date + time;
        } else if (dayIndex == 2) {//后天
            date = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 2 * 24 * 3600 * 1000));
            time = padHour(hour.substring(0, hour.length() - 1)) + padMinute(minute.substring(0, minute.length() - 1)) + "00";
            return date + time;
        }
        return "";
    }

    /**
     * Values below 10 get a leading zero, so 5 becomes 05 and 45 stays 45. The input must be
     * digits only, or parseInt throws.
     */
    private String padMinute(String minute) {
        int min = Integer.parseInt(minute);
        return min < 10 ? "0" + min : min + "";
    }

    /**
     * Pads hours the same way as padMinute, so 0 to 9 become 00 to 09.
     */
    private String padHour(String hour) {
        int h = Integer.parseInt(hour);
        return h < 10 ? "0" + h : h + "";
    }

    /**
     * All seven clickable views reach this method through the ViewBinder. Departure and
     * destination both open the search screen with request code 103 and a "type" of from or to.
     * That type comes back in onActivityResult and says which point to set.
     */
    @OnClick({R.id.departure_ll, R.id.destination_ll, R.id.passengerCount_ll, R.id.departTime_ll, R.id.routeDesc_ll, R.id.ltd_iv_location, R.id.commit_public_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.departure_ll://上车地点
                if (mMapCenter != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "from");  //from上车地点，to终点
                    bundle.putDouble("latitude", mMapCenter.latitude);
                    bundle.putDouble("longitude", mMapCenter.longitude);
                    ActivityNavigator.startActivityForResultWithAnim(activity, MapSearchActivity.class, 103, bundle, ActivityNavigator.pushBottomInAnim, ActivityNavigator.pushTopOutAnim);
                }

                break;
            case R.id.destination_ll://终点
                if (mMapCenter != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "to");  //from上车地点，to终点
                    bundle.putDouble("latitude", mMapCenter.latitude);
                    bundle.putDouble("longitude", mMapCenter.longitude);
                    ActivityNavigator.startActivityForResultWithAnim(activity, MapSearchActivity.class, 103, bundle, ActivityNavigator.pushBottomInAnim, ActivityNavigator.pushTopOutAnim);
                }

                break;
            case R.id.passengerCount_ll://拼车人数
                showPassengerPopup();
                break;
            case R.id.departTime_ll://预计出发时间
                mTimePicker.show();
                break;
            case R.id.routeDesc_ll://行程描述
                showRouteDescPopup();
                break;
            // Recenters the map on the latest fix. The tap is ignored before the first fix
            // arrives.
            case R.id.ltd_iv_location:
                if (mCurrentLatLng != null) {
                    MapUtil.moveMapTo(mBaiduMap, mCurrentLatLng);
                }
                break;
            case R.id.commit_public_btn://发布行程
                submitRoute();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 103 with RESULT_OK and non-null data is handled. A returned type of "from"
        // updates the departure and moves the map there. Any other type updates the destination.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getBundleExtra("bundle");
                double latitude = bundle.getDouble("latitude");
                double longitude = bundle.getDouble("longitude");
                String type = bundle.getString("type");
                LatLng point = new LatLng(latitude, longitude);
                if ("from".equals(type)) {
                    mDepartureLatLng = point;
                    //修改上车地点
                    mDepartureTv.setText("" + bundle.getString("name"));
                    MapUtil.moveMapTo(mBaiduMap, point);
                } else {
                    mDestinationLatLng = point;
                    //修改终点
                    mDestinationTv.setText("" + bundle.getString("name"));
                    //显示发布按钮
                    mCommitPublicBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 拼车人数
     */
    private void showPassengerPopup() {
        // Each call inflates a fresh popup. Tapping one of the four rows writes 1 to 4 into
        // mPassengerCountTv, which submitRoute later posts as passengerCount. Cancel only
        // dismisses the popup.
        LayoutInflater inflater = LayoutInflater.from(this);
        View passengerCountView = inflater.inflate(R.layout.popupwindow_selected_passenger_count, null);
        final PopupWindow popupWindow = new PopupWindow(passengerCountView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Black with alpha 0x90, which gives the popup a translucent dark background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);// 使其聚集
        popupWindow.setAnimationStyle(R.style.PopupWindowBoomAnimation);// 设置动画

        final TextView cancelTv = (TextView) passengerCountView.findViewById(R.id.cancel_tv);
        final RelativeLayout oneRl = (RelativeLayout) passengerCountView.findViewById(R.id.rl_one);
        final RelativeLayout twoRl = (RelativeLayout) passengerCountView.findViewById(R.id.rl_two);
        final RelativeLayout thirdRl = (RelativeLayout) passengerCountView.findViewById(R.id.rl_three);
        final RelativeLayout fourRl = (RelativeLayout) passengerCountView.findViewById(R.id.rl_four);

        View.OnClickListener itemsOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_tv:
                        popupWindow.dismiss();
                        break;
                    case R.id.rl_one:
                        mPassengerCountTv.setText("1");
                        popupWindow.dismiss();
                        break;
                    case R.id.rl_two:
                        mPassengerCountTv.setText("2");
                        popupWindow.dismiss();
                        break;
                    case R.id.rl_three:
                        mPassengerCountTv.setText("3");
                        popupWindow.dismiss();
                        break;
                    case R.id.rl_four:
                        mPassengerCountTv.setText("4");
                        popupWindow.dismiss();
                        break;
                }
            }
        };

        cancelTv.setOnClickListener(itemsOnClick);
        oneRl.setOnClickListener(itemsOnClick);
        twoRl.setOnClickListener(itemsOnClick);
        thirdRl.setOnClickListener(itemsOnClick);
        fourRl.setOnClickListener(itemsOnClick);

        // 关闭时隐藏背景遮罩
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewBg.setVisibility(View.GONE);
            }
        });
        // Placed at the bottom of the window. The overlay is made visible only after the popup is
        // showing.
        popupWindow.showAtLocation(mPassengerCountLl, Gravity.BOTTOM, 0, 0);
        mViewBg.setVisibility(View.VISIBLE);
    }

    /**
     * 添加行程描述
     */
    private void showRouteDescPopup() {
        // Uses the same popup pattern as the passenger picker. Only the commit button keeps the
        // input: it copies the EditText into mRouteDesc, empty text included, and marks the row as
        // added. Cancel discards whatever was typed.
        LayoutInflater inflater = LayoutInflater.from(this);
        View addRouteDescView = inflater.inflate(R.layout.popupwindow_add_route_desc, null);
        final PopupWindow popupWindow = new PopupWindow(addRouteDescView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);// 使其聚集
        popupWindow.setAnimationStyle(R.style.PopupWindowBoomAnimation);// 设置动画

        final TextView cancelTv = (TextView) addRouteDescView.findViewById(R.id.cancel_tv);
        final EditText routeDescEdt = (EditText) addRouteDescView.findViewById(R.id.route_desc_edt);
        final Button commitBtn = (Button) addRouteDescView.findViewById(R.id.commit_btn);
        View.OnClickListener itemsOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_tv:
                        popupWindow.dismiss();
                        break;
                    case R.id.commit_btn:
                        popupWindow.dismiss();
                        mRouteDesc = "" + routeDescEdt.getText().toString();
                        mRouteDescTv.setText("已添加");
                        break;
                }
            }
        };
        cancelTv.setOnClickListener(itemsOnClick);
        commitBtn.setOnClickListener(itemsOnClick);

        // 关闭时隐藏背景遮罩
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewBg.setVisibility(View.GONE);
            }
        });
        // Anchored to the passenger row like the other popup. Gravity.BOTTOM, not the anchor,
        // decides where it appears.
        popupWindow.showAtLocation(mPassengerCountLl, Gravity.BOTTOM, 0, 0);
        mViewBg.setVisibility(View.VISIBLE);
    }

    /**
     * 发布行程
     */
    private void submitRoute() {
        // A passenger count and a departure-time label must be set before posting. The coordinates
        // come from the latest departure and destination points, and depTime is the yyyy-MM-dd
        // HH:mm:ss value kept in mDepartTime.
        if (TextUtils.isEmpty(mPassengerCountTv.getText().toString())) {
            MessageUtil.showToast("请选择拼车人数");
        } else if (TextUtils.isEmpty(mDepartTimeTv.getText().toString())) {
            MessageUtil.showToast("请选择出发时间");
        } else {
            ApiClient apiClient = ApiClient.getInstance();
            Map<String, String> params = new HashMap<String, String>();
            params.put("routeDesc", "" + mRouteDesc);
            params.put("passengerCount", mPassengerCountTv.getText().toString());
            params.put("departure", mDepartureTv.getText().toString());
            params.put("depLongitude", "" + mDepartureLatLng.longitude);
            params.put("depLatiude", "" + mDepartureLatLng.latitude);
            params.put("destination", mDestinationTv.getText().toString());
            params.put("destLongitude", "" + mDestinationLatLng.longitude);
            params.put("destLatiude", "" + mDestinationLatLng.latitude);
            params.put("depTime", mDepartTime);
            params.put("id", "" + mRouteId);
            // A route id of 0 posts to the release path. Any other id posts to the passenger
            // share-route path, and the id is sent in the "id" parameter either way.
            apiClient.postWithStart(mRouteId == 0 ? AppConfig.RELEASE_ORDER_PATH : AppConfig.PASSENGER_SHARE_ROUTE_PATH, BaseBean.class, params, new ActivityProgressHandler(this) {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    // On success, broadcasts BROADCAST_ACTION, shows either the publish or the
                    // join toast depending on the route id, and then closes the screen.
                    super.onSuccess(baseBean);
                    //发送广播
                    Intent intent = new Intent(AppConfig.BROADCAST_ACTION);
                    AddShareRouteActivity.this.activity.sendBroadcast(intent);
                    if (mRouteId == 0) {//发布
                        MessageUtil.showToast("发布成功");
                    } else {//拼单
                        MessageUtil.showToast("拼单成功");
                    }
                    finishSelf();
                }
            });

        }
    }

    /**
     * 定位相关
     */
    public class LocationReceiver implements BDLocationListener {
        /**
         * Runs for every fix. A null mMapView means onDestroy has already run, so the fix is
         * dropped. Each fix updates the shared application location, mCurrentLatLng and the
         * location dot on the map. Only the first fix animates the map to zoom 19.5 on the user,
         * sets the center and departure, and reverse-geocodes the point into the departure label.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && mMapView != null) {
                //当前坐标
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                BaseApplication.instance.location = location;
                mCurrentLatLng = new LatLng(latitude, longitude);
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                //设置定位数据
                mBaiduMap.setMyLocationData(locData);
                //第一次定位时，将地图位置移动到当前位置
                if (mFirstLocate) {
                    // Cleared before the work below, so every later fix skips this block.
                    mFirstLocate = false;
                    //地理坐标 基本数据结构
                    LatLng latLng = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(latLng).zoom(19.5f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newMapStatus(builder.build()));
                    mMapCenter = mCurrentLatLng;
                    mDepartureLatLng = mCurrentLatLng;
                    mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(mCurrentLatLng));
                }

            }
        }

    }


}
