/*
 * Gates an action on the stored login flag. The runnable runs only when "isLogin" in the
 * "UserInfo" preferences is true; otherwise the login screen is started and the runnable is
 * dropped, not run after login.
 */
package com.brasato.ebookcar.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brasato.ebookcar.login.LoginActivity;
import com.brasato.ebookcar.util.LogUtils;

/**
 * Description:登录验证
 */

public class LoginGuard {

    private Activity activity;

    public LoginGuard(Activity activity){
        this.activity = activity;
    }

    //判断用户是否登录
    public void runIfLoggedIn(Runnable onLoggedOn){
        SharedPreferences prefs =
                activity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // A missing flag reads as false, so a fresh install goes to login.
        if(prefs.getBoolean("isLogin",false) == true){
            LogUtils.logWithTag("isLogin",prefs.getBoolean("isLogin",false));
            onLoggedOn.run();
        }else {
            Intent intent=new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

}
