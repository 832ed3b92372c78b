/*
 * A base activity for the app's screens to extend. onCreate tells the push agent the app started,
 * registers a connectivity receiver and an exit receiver, and inflates the no-network and
 * no-content views; onDestroy unregisters both receivers and drops any loading dialog. Every
 * navigation helper hands off to ActivityNavigator, and the back key goes through goBackWithAnim.
 * The title-bar and web-page setters look up fixed view ids in the subclass's layout, so they only
 * work after setContentView. Empty ResultCallback methods let a subclass override just the request
 * results it needs.
 */
package com.brasato.ebookcar.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.TestActivity;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.callback.ResultCallback;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.util.ActivityNavigator;
import com.brasato.ebookcar.util.ConnectionChangeReceiver;
import com.brasato.ebookcar.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseActivity extends AppCompatActivity implements ResultCallback {
    /**
     * Set to this at the end of onCreate, so it is null until onCreate has run.
     */
    public BaseActivity activity;
    /** wifi监听广播 */
    protected ConnectionChangeReceiver connectionReceiver;
    protected boolean pendingFlag = false;
    //loading框
    private LoadDialog loadingDialog;
    /** 退出广播监听 */
    private ExitReceiver exitReceiver = new ExitReceiver();
    /** 无网络连接时显示的view */
    public View netErrorView;
    /** 无数据时的view */
    public View noContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onDestroy unregisters both receivers without checking, so these registrations must stay
        // in onCreate; unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        registerConnectionReceiver();
        registerExitReceiver();
        // The views are inflated with no parent, so they stay detached until a subclass adds them
        // to a layout.
        initErrorViews();
        activity = this;
    }

    /**
     * 注册退出广播,用于关闭activity
     */
    private void registerExitReceiver() {
        // A broadcast with BaseApplication.EXIT_ACTION reaches every instance of this class that
        // has run onCreate and not yet onDestroy, and each one finishes itself. This closes all
        // such screens at once.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BaseApplication.EXIT_ACTION);
        registerReceiver(exitReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // connectionReceiver is created in registerConnectionReceiver during onCreate, so it is
        // non-null here.
        unregisterReceiver(connectionReceiver);
        unregisterReceiver(exitReceiver);
        // Dismissing the dialog keeps it, tied to this window, from outliving the activity.
        hideLoading();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Matched by the MobclickAgent.onPause call in onPause, so the analytics agent hears of
        // each resume and pause of this activity.
        MobclickAgent.onResume(this);
        LogUtils.logWithTag("-==activity名字",this.getClass().getName());
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Builds the dialog on the first call and reuses it after that, so a second call shows the
     * same dialog again. A touch outside it does not dismiss it.
     */
    public void showLoading() {
        if(loadingDialog == null){
            loadingDialog = new LoadDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }else {
            loadingDialog.show();
        }
    }

    /**
     * Cancels and discards the dialog, so the next showLoading builds a new one. It does nothing
     * if no dialog exists.
     */
    public void hideLoading() {
        if(loadingDialog != null){
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    public void finishSelf() {
        // Ends this activity with the default animation through ActivityNavigator.
        finishActivity(this);
    }

    public void finishActivity(Activity act) {
        ActivityNavigator.finishActivityWithDefaultAnim(act);
    }

    public void startActivity(Class<?> destClz) {
        ActivityNavigator.startActivity(this, destClz);
    }

    public void startActivityWithAnim(Class<?> destClz, int enterAnim, int exitAnim) {
        ActivityNavigator.startActivityWithAnim(this, destClz, enterAnim, exitAnim);
    }

    public void startActivityWithBundle(Class<?> destClz, Bundle bundle) {
        ActivityNavigator.startActivity(this, destClz, bundle);
    }

    /**
     * Opens destClz with the from-bottom transition, then finishes this activity, so pressing back
     * on the new screen does not return here.
     */
    public void startActivityAndFinish(Class<?> destClz) {
        ActivityNavigator.startActivityFromBottom(this, destClz);
        finish();
    }

    public void startActivityWithBundleAndFinish(Class<?> destClz, Bundle bundle) {
        ActivityNavigator.startActivityFromBottom(this, destClz, bundle);
        finish();
    }

    public void startActivityForResult(Class<?> destClz, int requestCode) {
        ActivityNavigator.startActivityForResult(this, destClz, requestCode);
    }

    public void startActivityForResultWithBundle(Class<?> destClz, int requestCode,
                                                 Bundle bundle) {
        ActivityNavigator.startActivityForResult(this, destClz, bundle, requestCode);
    }

    public void startPendingActivity(Class<?> destClz) {
        ActivityNavigator.startPendingActivity(this, destClz);
    }

    protected void startActivityWithBundleAnim(Class<?> destClz, Bundle bundle,
                                               int enterAnim, int exitAnim) {
        ActivityNavigator.startActivityWithAnim(this, destClz, bundle, enterAnim,
                exitAnim);
    }

    /**
     * onBackPressed calls this instead of super.onBackPressed, so back always leaves through
     * ActivityNavigator.finishActivity.
     */
    public void goBackWithAnim() {
        ActivityNavigator.finishActivity(this);
    }

    public void finishWithAnim() {
        ActivityNavigator.finishActivityWithTopAnim(this);
    }

    @Override
    public void onBackPressed() {
        goBackWithAnim();
    }

    /**
     * 实现android4.4状态栏单色 系统版本在4.4以上
     *
     */
    public void applyStatusBarStyle() {
        // On API 19 and 20 the status bar becomes translucent. From API 21 the translucent flag is
        // cleared, content is laid out under the status bar, and the window draws that bar itself,
        // transparent. Below API 19 nothing changes. In both active branches content sits beneath
        // the status bar.
        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 设置导航布局 有右上角按钮
     */
    public void setTitleBarWithButton(final String title, int rightTextResId,
                                      int rightIconResId, final Runnable action) {
        // A missing view id or resource makes a cast, lookup or setter throw. The exception is
        // logged and setup stops at that step, so later listeners may not be set.
        try {
            final TextView middleTextView = (TextView) findViewById(R.id.title_tv);
            RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.title_rl_return);
            ImageView rightImageView = (ImageView) findViewById(R.id.title_iv_next);
            TextView rightTextView = (TextView) findViewById(R.id.title_tv_next);
            LinearLayout rightLayout = (LinearLayout) findViewById(R.id.title_rl_next);
            applyStatusBarStyle();

            // A right button appears only when exactly one id is non-zero. For example,
            // (R.string.x, 0, r) shows padded text and runs r on a tap. With both ids zero or both
            // non-zero, text and icon are hidden and no click listener is attached.
            if (rightTextResId != 0 && rightIconResId == 0) {
                String rText = this.getResources().getString(rightTextResId);
                rightImageView.setVisibility(View.GONE);
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText("  " + rText + "  ");
                rightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action.run();
                    }
                });
            } else if (rightTextResId == 0 && rightIconResId != 0) {
                rightTextView.setVisibility(View.GONE);
                rightImageView.setVisibility(View.VISIBLE);
                rightImageView.setImageDrawable(getResources().getDrawable(rightIconResId));
                rightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action.run();
                    }
                });
            } else {
                rightTextView.setVisibility(View.GONE);
                rightImageView.setVisibility(View.GONE);
            }

                // Going through onBackPressed means a subclass that overrides it also handles this
                // tap.
                leftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

            middleTextView.setText(title);

            // When AppConfig.USE_ONLINE_ADDRESS is false, tapping the title opens TestActivity.
            // Otherwise the title has no click listener.
            if (!AppConfig.USE_ONLINE_ADDRESS) {
                middleTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(TestActivity.class);
                    }
                });
            }

        } catch (Exception e) {
            LogUtils.logWithTag("setTitle中有错",e);
        }
    }

    /**
     * 设置导航布局 ,有返回键按钮
     */
    public void setTitleBarText(int title) {

        // There is no try/catch here, so the layout must contain title_tv and title_rl_return, or
        // a NullPointerException escapes. Unlike the other setters, the back arrow uses
        // finishWithAnim and skips onBackPressed.
        final TextView middleTextView = (TextView) findViewById(R.id.title_tv);
        applyStatusBarStyle();

        RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.title_rl_return);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnim();
            }
        });
        // The int overload of setText treats title as a string resource id, not as a number to
        // display.
        middleTextView.setText(title);

        if (!AppConfig.USE_ONLINE_ADDRESS) {
            middleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(TestActivity.class);
                }
            });
        }

    }

    /**
     * 设置导航布局 ,有返回键按钮
     */
    public void setTitleBarBack(String title, final Runnable action) {

        final TextView middleTextView = (TextView) findViewById(R.id.title_tv);
        RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.title_rl_return);
        applyStatusBarStyle();

        // action runs after onBackPressed has started finishing the activity, so it must not
        // depend on this screen staying open. A null action throws when the arrow is tapped.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                action.run();
            }
        });
        middleTextView.setText(title);

    }

    public String getStringById(int id) {
        return getResources().getString(id);
    }

    /**
     * 注册网络监听广播
     */
    private void registerConnectionReceiver() {
        // Each activity creates its own receiver for CONNECTIVITY_ACTION, and onDestroy
        // unregisters that same instance.
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        connectionReceiver = new ConnectionChangeReceiver();
        registerReceiver(connectionReceiver, filter);
    }


    /**
     * These callback bodies are empty defaults; a subclass overrides the ones its requests use.
     */
    @Override
    public void onSuccess(BaseBean resultObject) {

    }

    @Override
    public void onItemSuccess(BaseBean resultObject,int type) {

    }

    @Override
    public void onFinish() {

    }

    public void onRequestFailed() {

    }

    /**
     * 新开界面显示网页信息
     */
    public void openWebPage(String title, String url) {
        // The title and URL go to WebActivity under the keys "title" and "url".
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("url", url);
        startActivityWithBundle(WebActivity.class, b);
    }

    /**
     * 初始化网络错误以及无数据view
     */
    private void initErrorViews() {
        // With a null root, the layout params of each layout's root element are not applied until
        // the view is attached to a parent.
        netErrorView = LayoutInflater.from(this).inflate(R.layout.net_error_layout, null);
        noContentView = LayoutInflater.from(this).inflate(R.layout.no_content_layout, null);
    }

    /**
     * 设置文字栏与系统的色调同步
     */
    private void setSystemBarTint() {
        // Acts only below API 21: it makes the status bar translucent, then runs the calls that
        // follow. On API 21 and later the method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            com.d.a.b tintManager = new com.d.a.b(this);
            tintManager.a(true);
            tintManager.d(R.color.black);
        }
    }

    public void setTranslucentBars() {
        // Adds translucent flags for both the status bar and the navigation bar on every API
        // level. Unlike applyStatusBarStyle, it never clears them.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * As a non-static inner class it calls finish() on the activity that registered it in
     * onCreate.
     */
    class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * 加载web网页
     *
     * @param url
     */
    public void loadWebPage(String url) {
        // The layout must contain views with ids webView and progressBar. Zoom works by gesture
        // because the built-in controls are on but not displayed.
        final WebView webView = (WebView) findViewById(R.id.webView);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_states));
        // 4.4以下先不自动加载图片,页面加载完成后再加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Progress runs from 0 to 100. At 100 the bar is hidden; any lower value, such as
                // 40, shows the bar filled to 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loading the link here and returning true keeps every navigation inside this
                // WebView rather than handing it to another app.
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // This matches the pre-KitKat setting above: images held back during the load are
                // switched on once the page finishes. On KitKat and later the flag is already
                // true, so nothing changes.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
        webView.loadUrl(url);
    }


}
