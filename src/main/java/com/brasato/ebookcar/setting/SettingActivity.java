/*
 * The settings screen has three rows: two open the about and contact screens, and the third logs
 * out. Logging out clears stored user data and the in-memory login state, broadcasts the app's
 * exit action, and then starts the login screen.
 */
package com.brasato.ebookcar.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.bean.login.LoginResult;
import com.brasato.ebookcar.login.LoginActivity;
import com.brasato.ebookcar.util.UserInfoPreferences;

/**
 * 设置: 关于我们、联系我们、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitleBarWithButton("设置", 0, 0, null);
        findViewById(R.id.setting_tv_about_us).setOnClickListener(this);
        findViewById(R.id.setting_tv_contact_us).setOnClickListener(this);
        findViewById(R.id.setting_tv_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_tv_about_us:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.setting_tv_contact_us:
                startActivity(ContactUsActivity.class);
                break;
            case R.id.setting_tv_logout:
                logout();
                break;
        }
    }

    /**
     * 清除保存的登录信息, 关闭所有页面(包括本页), 再打开登录页
     */
    private void logout() {
        UserInfoPreferences.clearAll(this);
        // loginResult is replaced with an empty LoginResult rather than null, so the field itself
        // stays non-null while every getter on it returns null.
        BaseApplication.instance.loginResult = new LoginResult();
        // The cached login value is dropped as well, so nothing from the old session is left in
        // memory.
        BaseApplication.instance.loginResultValue = null;
        sendBroadcast(new Intent(BaseApplication.EXIT_ACTION));
        startActivity(LoginActivity.class);
    }
}
