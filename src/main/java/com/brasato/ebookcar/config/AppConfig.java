/*
 * Holds the app's global settings as static fields: the server base, request paths relative to it,
 * banner image addresses, storage directories and paging numbers. All values are computed once,
 * when the class is first loaded, including API_BASE_URL, which may read a stored preference, and
 * the storage paths, which query external storage. Fields without final can be reassigned at
 * runtime, and every later reader then sees the new value.
 */
package com.brasato.ebookcar.config;

import android.os.Environment;

import com.baidu.mapapi.model.LatLng;
import com.brasato.ebookcar.util.UserInfoPreferences;

import java.util.ArrayList;

public class AppConfig {
    //服务器地址
   public static final String SERVER_URL = "http://server.example";
    //官网
    public static final String OFFICIAL_WEBSITE_URL = SERVER_URL + "/index.html";
    public static final String APK_NAME = "ebookcar.apk";
    public static final String YC_LOGIN_URL = "https://portal.example:8780/ycYxLogin.jsp";
    public static final float MAP_ZOOM_LEVEL = 19.5F;


    /**
     * Prefix for pages bundled in the app's assets; it already ends in a slash, so append a
     * relative file name.
     */
    public static final String ASSET_BASE_PATH="file:///android_asset/ahjtpxw/";


    public static final String EMPTY_TEXT_1="";
    public static final String EMPTY_TEXT_2="";

    //用户登录
    public static final String LOGIN_PATH="/passenger/login.do";
    //乘客注册
    public static final String REGISTER_PATH="/passenger/register.do";
    //乘客取消订单
    public static final String CANCEL_ORDER_PATH="/taxiOrder/cancelOrder.do";
    //乘客根据id获取订单
    public static final String GET_ORDER_PATH="/taxiOrder/getOrderById.do";
    //乘客投诉接口
    public static final String COMPLAINT_PATH="/complaint/complaint.do";
    //乘客评价接口
    public static final String EVALUATE_PATH="/evaluate/evaluate.do";


    //用户默认目录
    public static final String APP_DIR_NAME="ebookcar";

//    检查是否需要上传
    public static String UPLOAD_CHECK_PATH="/public/isUpload.do";
    //下单
    public static String PLACE_ORDER_PATH="/taxiOrder/placeOrder.do";
    //获取进行中的订单
    public static String FIND_ORDER_PATH="/taxiOrder/findOrderByPassengerId.do";
    // 根据orderID获取订单详情
    public static String FIND_ORDER_BY_PID_PATH="/taxiOrder/findOrderByPidT.do";
    //乘客发起付款接口
    public static String PASSENGER_PAY_PATH="/taxiOrder/passengerPay1.do";
    //支付完成后告诉服务器接口
    public static String PAY_INFORM_PATH="/taxiOrder/payInform.do";
    //历史订单
    public static String HISTORY_ORDER_PATH="/taxiOrder/passengerHistoryOrder.do";
    //根据id获取历史订单
    public static String HIS_ORDER_BY_ID_PATH="/taxiOrder/getHisOrderById.do";

    //拼车路线获取订单
    public static String SHARE_ROUTE_ORDER_PATH="/shareRoute/shareRouteOrder.do";
    //乘客拼车查看订单
    public static String PASSENGER_SHARE_ROUTE_PATH="/shareRoute/passengerShareRouteOrder.do";
    //乘客取消订单
    public static String PASSENGER_CANCEL_PATH="/shareRoute/passengerCancelOrder.do";
    //乘客结算接口
    public static String CHARGE_PATH="/shareRoute/charge1.do";
    //乘客完成付款告诉服务器
    public static String SHARE_PAY_INFORM_PATH="/shareRoute/payInform.do";
    //乘客发布拼车信息
    public static String RELEASE_ORDER_PATH="/shareRoute/passengerReleaseOrder.do";
    //乘客查询已有的拼车信息
    public static String SHARE_HISTORY_PATH="/shareRoute/getHisOrderByPassengerId.do";
    //影购车订单
    public static String PASSENGER_SHARE_ROUTE2_PATH="/shareRoute/passengerShareRouteOrder2.do";
    //影购车明细
    public static String DETAIL_BY_ORDER_DETAIL_PATH="/shareRoute/getDetailByOrderDetailId.do";
    //    友盟token
    public static String SET_YM_TOKEN_PATH="/passenger/setYmToken.do";
    //    顺风车下单
    public static String SHUN_FENG_CHE_PATH="/shareRoute/shunFengChe.do";
    //    广播
    public static String BROADCAST_ACTION = "BOARDCAST_ACTION";

    /**
     * Boxed Boolean constants; USE_ONLINE_ADDRESS is unboxed when the ternary below is evaluated.
     */
    public static final Boolean USE_ONLINE_ADDRESS=true;
    public static final Boolean ENABLE_LOG=true;
    public static String DEV_SERVER_URL="http://192.168.1.188:8080/wyc";
    /**
     * Because + binds tighter than ?:, the false branch is "" plus the result of reading the
     * IP_PORT preference with DEV_SERVER_URL as the second argument. With USE_ONLINE_ADDRESS true,
     * the value is simply SERVER_URL and the preference is never read. It is evaluated once at
     * class load, so a later change to IP_PORT has no effect unless this field is reassigned.
     */
    public static String API_BASE_URL=USE_ONLINE_ADDRESS?SERVER_URL:""+ UserInfoPreferences.getValue("IP_PORT",DEV_SERVER_URL);


    public static String BANNER_IMAGE_1="http://images.example/Manager/upload/image/20161125/20161125154541_8464.jpg";
    public static String BANNER_IMAGE_2="http://images.example/Manager/upload/image/20161125/20161125170134_7868.jpg";
    public static String BANNER_IMAGE_3="http://images.example/Manager/upload/image/20161125/20161125085801_4944.jpg";
    public static String BANNER_IMAGE_4="http://images.example/Manager/upload/image/20161118/20161118094521_3461.jpg";

    /**
     * Copies the four references at class load; reassigning a BANNER_IMAGE_n field later does not
     * change this array, though its slots can be replaced directly.
     */
    public static String[] BANNER_IMAGE_URLS=new String[]{BANNER_IMAGE_1,BANNER_IMAGE_2,BANNER_IMAGE_3,BANNER_IMAGE_4};

    public static String  PLACEHOLDER_1 = "";
    public static String  PLACEHOLDER_2 = "";

    /**
     * Absolute path on external storage ending in a slash, e.g. <storage>/ebookcar/; APP_FILE_DIR
     * adds file/ beneath it.
     */
    public static String APP_ROOT_DIR= Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+APP_DIR_NAME+"/";
    public static String APP_FILE_DIR=APP_ROOT_DIR+"file/";
    /**
     * Relative paths with no leading slash, e.g. ebookcar/data, so they must be resolved against
     * some base directory.
     */
    public static String DATA_DIR_PATH=APP_DIR_NAME+"/data";
    public static String IMAGE_CACHE_DIR=APP_DIR_NAME+"/imageCache";

    public static int DEFAULT_LIMIT=100;
    public static int PAGE_SIZE =20;


    /**
     * Builds a new list of four identical entries on every call, so callers can change their copy
     * without affecting others.
     */
    public static ArrayList<String> getPlaceholderUrls(){
        ArrayList<String> urls=new ArrayList<String>();
        urls.add("https://www.baidu.com/");
        urls.add("https://www.baidu.com/");
        urls.add("https://www.baidu.com/");
        urls.add("https://www.baidu.com/");
        return urls;
    }



    /**
     * Returns a new, empty list on each call.
     */
    public static ArrayList<LatLng> createLatLngList(){
        ArrayList<LatLng> latLngs=new ArrayList<>();

        return latLngs;
    }

}
