/*
 * Shows a splash screen for 2000 ms, then routes once and finishes itself. It goes to the guide
 * when the saved version code differs from the app's; otherwise it goes to home or login according
 * to the "isLogin" flag.
 */
package com.brasato.ebookcar.welcome;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.home.HomeActivity;
import com.brasato.ebookcar.login.LoginActivity;
import com.brasato.ebookcar.util.AppUtils;
import com.brasato.ebookcar.util.SharedPrefsUtil;

public class WelcomeActivity extends BaseActivity {
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pendingFlag = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        setTranslucentBars();
        ButterKnife.bind(this);
        openNextScreenAfterDelay();
    }
    private void openNextScreenAfterDelay() {
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openNextScreen();
            }
        },2000);
    }
    /**
     * 首次启动或版本变化时进入引导页，否则按登录状态跳转
     */
    private void openNextScreen() {
        // For example, a stored code of 3 and an app version of 4 send the user to the guide,
        // which saves 4 so the next launch skips it.
        if (SharedPrefsUtil.getInstance().getInt("code") != AppUtils.getVersionCode()){
            startActivityWithAnim(GuidActivity.class,android.R.anim.fade_in,android.R.anim.fade_out);
        }else {
            SharedPreferences prefs =
                    getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
            boolean isLogin=prefs.getBoolean("isLogin",false);
            if (isLogin == true){
                startActivityWithAnim(HomeActivity.class,android.R.anim.fade_in,android.R.anim.fade_out);
            }else {
                startActivityWithAnim(LoginActivity.class,android.R.anim.fade_in,android.R.anim.fade_out);
            }
        }
        // Finishing after either branch keeps the splash out of the back stack.
        finish();
    }
    @Override
    protected void onDestroy() {
        // A splash closed before its 2000 ms opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so keys pressed during the splash reach none of
        // Activity's own key handling, including back.
        return false;
    }
}
