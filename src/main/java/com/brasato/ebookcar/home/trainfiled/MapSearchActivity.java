/*
 * Lets the user pick a place for a trip endpoint, either by dragging the map or by typing a
 * keyword. Dragging ends in a reverse geocode of the new centre, and the nearby POIs fill the
 * list. Typing runs a city-wide POI search for the trimmed text. Picking a city geocodes its name
 * and recentres the map. The shared fields center, city and keyword link these paths. Tapping a
 * list row sends the type, name and coordinates back to the caller and closes the screen.
 */
package com.brasato.ebookcar.home.trainfiled;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.home.MapUtil;
import com.brasato.ebookcar.home.adapter.PoiInfoAdapter;
import com.brasato.ebookcar.util.LogUtils;
import com.brasato.ebookcar.util.MessageUtil;
import com.brasato.ebookcar.util.StatusBarUtil;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.List;

/**
 * 搜索地点，输入城市和关键词进行搜索
 */
public class MapSearchActivity extends BaseActivity {
    /**
     * Marks the city picker request so that onActivityResult can tell its result apart.
     */
    private static final int REQUEST_PICK_CITY = 233;
    /**
     * Key of the extra in the picker's result intent that carries the chosen city name.
     */
    public static final String PICKED_CITY = "picked_city";

    @Bind(R.id.mapsa_tv_city)
    TextView mTvBack;
    @Bind(R.id.mapsa_input)
    EditText mInput;
    @Bind(R.id.mapsa_tv_cancel)
    TextView mTvCity;
    @Bind(R.id.mapsa_linearLayout8)
    LinearLayout mContentLayout;
    @Bind(R.id.mapsa_mapv)
    MapView mMapv;
    @Bind(R.id.mapsa_iv_center)
    ImageView mIvCenter;
    @Bind(R.id.mapsa_iv_cancel_close)
    ImageView mIvCancel;
    @Bind(R.id.mapsa_lsv)
    ListView mLsv;
    @Bind(R.id.no_content_tv)
    TextView mNoContentTv;

    private String city;  //所选城市
    /**
     * Expected values are "from" or "to", which set the input hint. The value is passed back
     * unchanged in the result bundle.
     */
    private String type;  //用于区分地点选择的类型(起点或者终点)

    LocationClient locationClient;
    BaiduMap baiduMap;
    boolean firstLocate = true;     //是否是第一次定位

    private PoiSearch poiSearch;    //poi搜索
    /**
     * Written by readIntentExtras, by the city geocode result and by the end of each map drag.
     * reverseGeocodeCenter reads it.
     */
    private LatLng center;          //地图中心点
    /**
     * Holds only the last non-empty trimmed input. Clearing the field does not reset it.
     */
    private String keyword = "";    //搜索关键词
    private int searchRadius = 1000;

    private PoiInfoAdapter poiInfoAdapter;//poi列表的Adapter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search);
        // ButterKnife 绑定视图
        ButterKnife.bind(this);

        // Order matters here. initMap sets baiduMap, which readIntentExtras uses to move the map.
        // readIntentExtras sets center, which reverseGeocodeCenter needs. initPoiSearch must run
        // before the watcher can call searchPoiInCity.
        initCity();             //初始化当前城市
        initMap();              //初始化地图视图
        readIntentExtras();     //读取上一个界面传来的数据
        setStatusBarStyle();    //设置状态栏风格
        initPoiSearch();        //初始化POI搜索
        bindInputWatcher();     //给输入框设置监听器
        reverseGeocodeCenter(); //将中心点经纬度转换为地址
    }

    /**
     * 从Application中获取当前定位的城市
     */
    private void initCity() {
        // With no stored location, city stays null until the user picks one, and the city label
        // keeps its layout text.
        if (BaseApplication.appInstance.location != null) {
            city = BaseApplication.appInstance.location.getCity();
            mTvCity.setText(city);
        }
    }

    public void setStatusBarStyle() {
        StatusBarUtil.with(this)
                .setDarkIcons(true)
                .apply();
    }

    /**
     * 从意图获取上一个活动传来的数据
     */
    private void readIntentExtras() {
        // The launching intent must carry extras. getDouble returns 0.0 for a missing latitude or
        // longitude.
        Bundle extras = getIntent().getExtras();
        double latitude = extras.getDouble("latitude");   //获取纬度
        double longitude = extras.getDouble("longitude"); //获取经度
        // Any other value, or none at all, leaves the hint from the layout in place.
        type = extras.getString("type", "");              //判断是起点还是终点,也提示用户

        if ("from".equals(type)) {
            mInput.setHint("您从哪里上车?");
        } else if ("to".equals(type)) {
            mInput.setHint("您要去哪儿?");
        }

        center = new LatLng(latitude, longitude);          //设置中心点位置
        MapUtil.moveMapTo(baiduMap, center);               //移动地图中心点
    }

    @OnClick({R.id.mapsa_tv_city, R.id.mapsa_iv_cancel_close, R.id.mapsa_tv_cancel})
    public void onClick(View view) {
        // Clicks are dispatched by view id, as wired by @OnClick and by the generated binder.
        switch (view.getId()) {
            case R.id.mapsa_tv_city://返回上一个界面
                onBackPressed();
                break;
            case R.id.mapsa_iv_cancel_close://清空输入框
                // Clearing the text fires the watcher with empty input, which hides the clear icon
                // and starts no search.
                mInput.setText("");
                break;
            case R.id.mapsa_tv_cancel://跳转到城市选择页面，选择城市
                // The input is cleared before the picker opens, so the old keyword list is not
                // kept for the new city.
                mInput.setText("");
                //启动到第三方city选择器
                startActivityForResult(new Intent(this, CityPickerActivity.class),
                        REQUEST_PICK_CITY);
                break;
        }
    }

    /**
     * 城市选择器返回所选城市后，将地图移动到该城市
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request, leaves city and the map unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_CITY) {
            String pickedCity = null;
            // A result without the extra is ignored.
            if ((pickedCity = data.getStringExtra(PICKED_CITY)) != null) {
                city = pickedCity;
                mTvCity.setText(city);//设置当前选择的名字。

                // A new GeoCoder is made for each chosen city. The result callback destroys it.
                final GeoCoder geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                        geoCoder.destroy();
                        if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                            LatLng location = geoCodeResult.getLocation();
                            MapSearchActivity.this.center = new LatLng(location.latitude, location.longitude);
                            MapUtil.moveMapTo(baiduMap, MapSearchActivity.this.center);
                        } else {
                            MessageUtil.showToast("抱歉，未能找到结果");
                        }
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                            MessageUtil.showToast("抱歉，未能找到结果");
                        }
                    }
                });
                // The city name serves as both the city and the address, so the result is a point
                // for the city itself, such as its centre.
                geoCoder.geocode(new GeoCodeOption().city(city).address(city));
            }
        }
    }


    /**
     * 选择poi
     *
     * @param position
     */
    private void selectPoiAt(int position, final List<PoiInfo> list) {
        // position is the list position that was clicked, and list is the same list the adapter
        // shows, so the index stays in range.
        PoiInfo poiInfo = list.get(position);
        // The chosen POI's name and location go straight back to the caller. No further lookup is
        // done.
        returnPoiResult(poiInfo);
    }

    /**
     * 显示搜索出来的POI列表
     */
    private void showPoiList(final List<PoiInfo> data) {
        mNoContentTv.setVisibility(View.GONE);
        mLsv.setVisibility(View.VISIBLE);
        // A new adapter replaces the old one on each call. The click listener captures this same
        // list, so a row index maps to the POI that row shows.
        poiInfoAdapter = new PoiInfoAdapter(this, data);
        mLsv.setAdapter(poiInfoAdapter);
        mLsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // 选择某一个poi
                selectPoiAt(position, data);
            }
        });
    }

    /**
     * 选择地点后，将地点返回
     *
     * @param poiInfo
     */
    private void returnPoiResult(PoiInfo poiInfo) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads every value from the nested bundle stored under the key "bundle", for
        // example type "to", a name, and latitude and longitude as doubles.
        bundle.putString("type", type);
        bundle.putString("name", poiInfo.name);
        bundle.putDouble("latitude", poiInfo.location.latitude);
        bundle.putDouble("longitude", poiInfo.location.longitude);
        intent.putExtra("bundle", bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onPause() {
        // The map view follows the activity's lifecycle. It pauses before the activity does and
        // resumes before it.
        mMapv.onPause();
        super.onPause();
    }@Override
    protected void onResume() {
        mMapv.onResume();
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        // The POI searcher and the location layer are released before the map view is destroyed
        // and its field set to null.
        poiSearch.destroy();
        baiduMap.setMyLocationEnabled(false);
        mMapv.onDestroy();
        mMapv = null;
        super.onDestroy();
    }

    /**
     * 搜索同一个城市中的POI
     */
    private void searchPoiInCity() {
        // Only the first page of results (pageNum 0) is ever asked for. Later pages are never
        // loaded.
        poiSearch.searchInCity(new PoiCitySearchOption()
                .city(city)
                .keyword(keyword)
                .pageNum(0)
        );
    }

    /**
     * 搜索某个城市的POI的回调监听
     */
    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // A null result or RESULT_NOT_FOUND shows the empty view. Any other error code that is
            // not NO_ERROR leaves the current list as it is.
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                //未找到相关结果，显示空布局
                mNoContentTv.setVisibility(View.VISIBLE);
                mLsv.setVisibility(View.GONE);//结果为空。隐藏ListView。
                return;
            }
            if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // 获取PoiResult信息
                baiduMap.clear();
                int totalPage = poiResult.getTotalPageNum();
                LogUtils.log("总共查到" + poiResult.getTotalPoiNum() +
                        "个兴趣点, 分为" + totalPage + "页");
                List<PoiInfo> data = poiResult.getAllPoi();
                showPoiList(data);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    };

    /**
     * 初始化地图
     */
    private void initMap() {
        mMapv.removeViewAt(1);              // 移除地图的第二个子视图
        mMapv.showZoomControls(false);      // 隐藏缩放控件
        baiduMap = mMapv.getMap();          // 获取地图对象

        //监听地图移动
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Each finished drag or zoom moves center to the map's target and refreshes the
                // nearby list for it.
                center = mapStatus.target;
                reverseGeocodeCenter();
            }
        });
    }

    /**
     * 将地图中心点坐标，转换为抽象地址
     */
    private void reverseGeocodeCenter() {
        // A new GeoCoder is made on every call and destroyed once it has answered.
        final GeoCoder geoCoder = GeoCoder.newInstance();

        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(center);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // The coder is released before its result is read, so each coder serves a single
                // request.
                geoCoder.destroy();
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> data = reverseGeoCodeResult.getPoiList();//获取周边poi数据
                    // A null or empty POI list leaves the previous list on screen and does not
                    // show the empty view.
                    if(data!=null&&data.size()!=0){
                        showPoiList(data);
                    }
                }
            }
        });
    }

    /**
     * 初始化POI搜索
     */
    private void initPoiSearch() {
        // 创建POI检索实例
        poiSearch = PoiSearch.newInstance();
        // 设置POI检索监听器
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
    }

    /**
     * 监听输入的关键字
     */
    private void bindInputWatcher() {
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
                // The text is trimmed, so input of only spaces counts as empty. It hides the icon
                // and starts no search.
                String changedText = mInput.getText().toString().trim();
                if (changedText.length() == 0) {
                    // 如果字符长度为零，关闭删除图标
                    mIvCancel.setVisibility(View.GONE);
                } else {
                    // 保存关键词
                    MapSearchActivity.this.keyword = changedText;
                    // 如果字符长度不为0，显示删除图标
                    mIvCancel.setVisibility(View.VISIBLE);
                    // 在当前城市中搜索poi
                    searchPoiInCity();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
