/*
 * Sets up process-wide services when the app starts and keeps them in public static or instance
 * fields: the application context, the Volley queue, the map SDK, the location service, the image
 * loader and the push agent. onCreate follows a fixed order. initSdks comes first because it sets
 * appContext, which initImageLoader and the version logs read. initPush must come before
 * setPushHandlers, which uses the pushAgent that initPush creates. Push callbacks post their work
 * to the main looper: an arriving notification with extras sends an app broadcast and shows a
 * toast, and a tap opens HomeActivity and records the click.
 */
package com.brasato.ebookcar.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.brasato.ebookcar.bean.login.LoginResult;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.home.HomeActivity;
import com.brasato.ebookcar.location.LocationService;
import com.brasato.ebookcar.util.ImageLoader2;
import com.brasato.ebookcar.util.JsonUtils;
import com.brasato.ebookcar.util.LogUtils;
import com.brasato.ebookcar.util.MessageUtil;
import com.brasato.ebookcar.util.UserInfoPreferences;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MsgConstant;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.HashMap;

/**
 * application类
 */

public class BaseApplication extends Application {

    /**
     * BaseActivity's exit receiver listens for this action, so sending it finishes every open
     * BaseActivity.
     */
    public static final String EXIT_ACTION = "action.exit";
    /**
     * instance and appInstance both refer to this application once initSdks has run, and are null
     * before that.
     */
    public static BaseApplication instance = null;
    public static BaseApplication appInstance = null;
    public static Context appContext = null;
    public static RequestQueue requestQueue = null;
    public static boolean initFlag = false;
    public static boolean readyFlag = false;
    public static boolean enabledFlag = true;
    public BDLocation location;
    public ImageLoaderConfiguration imageLoaderConfig;
    public DisplayImageOptions displayOptions;
    public LocationService locationService;
    public LoginResult loginResult;
    public String loginResultValue;
    public PushAgent pushAgent;
    /**
     * Kept only in memory, so it restarts at 0 in each new process. The post-increment in onCreate
     * logs the value before adding one.
     */
    private int launchCount = 0;//应用启动的次数

    {   //微信 appid appsecret
        // An instance initializer runs before the constructor body and before onCreate, so the
        // share platform keys are set before any share call.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID",
                "YOUR_WEIXIN_APP_SECRET");
        // QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initSdks();
        initImageLoader();
        loadLoginResult();
        initPush();
        setPushHandlers();
        LogUtils.logWithTag("应用启动:版本VersionCode=" + ImageLoader2.getVersionCode(appContext), "版本VersionName=" + ImageLoader2.getVersionName(appContext));
        LogUtils.logWithTag("应用启动:版本VersionCode=" + ImageLoader2.getVersionCode(appContext), "版本VersionName=" + ImageLoader2.getVersionName(appContext));
        LogUtils.logWithTag("应用启动:版本VersionCode=" + ImageLoader2.getVersionCode(appContext), "版本VersionName=" + ImageLoader2.getVersionName(appContext));
        LogUtils.logWithTag("应用启动:版本VersionCode=" + ImageLoader2.getVersionCode(appContext), "版本VersionName=" + ImageLoader2.getVersionName(appContext));
        LogUtils.logWithTag("启动次数", launchCount++);
    }

    /**
     * 初始化基础的sdk
     */
    private void initSdks() {
        // The statics are assigned first so that getInstance and appContext already hold values
        // for the steps that follow.
        instance = this;
        appContext = getApplicationContext();
        requestQueue = Volley.newRequestQueue(this);
        appInstance = this;
        SDKInitializer.initialize(this);
        locationService = new LocationService(getApplicationContext());
        //友盟第三方分享实现
        UMShareAPI.get(this);
    }


    /**
     * Returns null until onCreate has run initSdks.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * 获取登陆返回
     */
    public void loadLoginResult() {
        // Starts from an empty LoginResult so the field holds an object even when nothing was
        // saved; in that case loginResultValue keeps its previous value. A saved JSON string
        // replaces the empty object, and its result is copied to loginResultValue.
        loginResult = new LoginResult();
        String savedLogin = "" + UserInfoPreferences.getValue("LoginResult", "");
        if (!savedLogin.equals("")) {
            loginResult = (LoginResult) JsonUtils.fromJson(savedLogin, LoginResult.class);
            loginResultValue = loginResult.getResult();
        }
    }

    /**
     * 获取申请管理器，如果没有管理器，则初始化
     *
     * @return 管理器{@link RequestQueue}
     */
    public static RequestQueue getRequestQueue() {
        // Builds the queue on demand if it is not yet set. It uses getInstance, so it must be
        // called after onCreate has assigned instance.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(BaseApplication.getInstance());
        }
        return requestQueue;
    }

    /**
     * 图片加载方法
     */
    private void initImageLoader() {
        // The disk cache directory is AppConfig.IMAGE_CACHE_DIR, resolved by StorageUtils for this
        // app.
        File cacheDir = StorageUtils.getOwnCacheDirectory(appContext, AppConfig.IMAGE_CACHE_DIR);
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true).build();

        // Worked values: memory cache 2 * 1024 * 1024 = 2,097,152 bytes; disk cache size 50 * 1024
        // * 1024 = 52,428,800 bytes; thread priority NORM_PRIORITY - 2 = 5 - 2 = 3; download
        // timeouts of 5,000 ms to connect and 30,000 ms to read. LIFO means the newest request is
        // served first.
        imageLoaderConfig = new ImageLoaderConfiguration.Builder(appContext)
                // 内存缓存的最大宽度和高度
                .memoryCacheExtraOptions(480, 800).threadPoolSize(3)
                // 线程优先级
                .threadPriority(Thread.NORM_PRIORITY - 2)
                // 不在内存中缓存同一图片的多个尺寸
                .denyCacheImageMultipleSizesInMemory()
                // 内存缓存
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                // 内存缓存的大小
                .memoryCacheSize(2 * 1024 * 1024)
                // 磁盘缓存空间大小
                .discCacheSize(50 * 1024 * 1024)
                // 加一个文件命名规则，加密方式
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                // 任务处理顺序
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                // 设置缓存文件的数量最大值
                .discCacheFileCount(100)
                // 设置磁盘缓存的目录
                .discCache(
                        new UnlimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(displayOptions)
                // 设置加载图片的超时时间
                .imageDownloader(
                        new BaseImageDownloader(appContext, 5 * 1000, 30 * 1000))
                // 打印调试
                .writeDebugLogs().build();

        // 全局初始化ImageLoader
        ImageLoader.getInstance().init(imageLoaderConfig);
        LogUtils.logWithTag("cacheDir.getPath()", cacheDir.getPath());
    }

    /**
     * 初始化友盟推送
     */
    private void initPush() {
        // register returns at once and the result arrives later in the callback. Success only logs
        // the device token, and failure logs both error strings.
        pushAgent = PushAgent.getInstance(this);
        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogUtils.logWithTag("Umeng注册成功会返回device token", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.logWithTag("Umeng_onFailure_s", s);
                LogUtils.logWithTag("Umeng_onFailure_s1", s1);
            }
        });

        // Caps the displayed notifications at 10. Sound, lights and vibration follow the SDK's
        // enabled setting.
        pushAgent.setDisplayNotificationNumber(10);
        pushAgent.setNotificationPlaySound(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);
        pushAgent.setNotificationPlayLights(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);
        pushAgent.setNotificationPlayVibrate(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);
    }

    private void setPushHandlers() {
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(final Context context, final UMessage message) {
                // Posting to the main looper makes the activity launch and the toast run on the
                // main thread, whatever thread called launchApp.
                new Handler(getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        launchHome(context);
                        logNotificationClick(context, message);
                    }

                });
            }

            // These overrides only call super, so URL, activity and custom actions keep the SDK's
            // default handling.
            @Override
            public void openUrl(Context context, UMessage message) {
                super.openUrl(context, message);
            }

            @Override
            public void openActivity(Context context, UMessage message) {
                super.openActivity(context, message);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage message) {
                super.dealWithCustomAction(context, message);
            }
        });

        pushAgent.setMessageHandler(new UmengMessageHandler() {

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage message) {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void dealWithNotificationMessage(final Context context, final UMessage message) {
                // super shows the notification first. The follow-up runs on arrival, without any
                // user click; the click is reported only when the user taps it.
                super.dealWithNotificationMessage(context, message);
                new Handler(getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        handleArrivedNotification(message, context);
                    }
                });
            }

        });


    }

    private void logNotificationClick(Context context, UMessage message) {
        // The click is reported to UTrack before anything else. The toast appears only when the
        // message has an extra map, which is cast to HashMap.
        UTrack.getInstance(getApplicationContext()).trackMsgClick(message);
        HashMap<String, String> extra = (HashMap<String, String>) message.extra;
        if (extra != null) {
            MessageUtil.showToast("点击umeng通知后的处理");
        }
    }

    private void handleArrivedNotification(UMessage message, Context context) {
        // Only a message with an extra map triggers the broadcast of AppConfig.BROADCAST_ACTION,
        // which carries no data, and the toast.
        HashMap<String, String> extra = (HashMap<String, String>) message.extra;
        if (extra != null) {
            sendBroadcast(new Intent(AppConfig.BROADCAST_ACTION));
            MessageUtil.showToast("来通知直接处理,不点击");
        }
    }


    private void launchHome(Context context) {
        Intent launch = new Intent();
        launch.setClass(context, HomeActivity.class);
        // context may not be an activity, and starting an activity from a non-activity context
        // without FLAG_ACTIVITY_NEW_TASK throws AndroidRuntimeException.
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }


}
