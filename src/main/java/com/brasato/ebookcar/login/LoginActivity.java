/*
 * Runs the passenger login screen: it shows phone and password inputs and validates them when the
 * commit button is pressed. It then posts the MD5 of the password, together with device details,
 * to the login endpoint. A successful reply is saved to preferences and to the application object,
 * after which the home screen opens and this screen closes. The phone-state permission is
 * requested at start, and the request is sent only while that permission check passes. An error
 * shown on an input wrapper clears as soon as the user types into the matching field.
 */
package com.brasato.ebookcar.login;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.net.ApiClient;
import com.brasato.ebookcar.net.ActivityProgressHandler;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.bean.login.LoginResult;
import com.brasato.ebookcar.home.HomeActivity;
import com.brasato.ebookcar.util.permission.PermissionUtil;
import com.brasato.ebookcar.util.DeviceInfo;
import com.brasato.ebookcar.util.JsonUtils;
import com.brasato.ebookcar.util.Md5Utils;
import com.brasato.ebookcar.util.RegexUtil;
import com.brasato.ebookcar.util.UserInfoPreferences;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.login_edit_username)
    EditText loginEditUsername;
    @Bind(R.id.login_usernameWrapper)
    TextInputLayout loginUsernameWrapper;
    @Bind(R.id.login_edit_password)
    EditText loginEditPassword;
    @Bind(R.id.login_passwordWrapper)
    TextInputLayout loginPasswordWrapper;
    private DeviceInfo deviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // The layout must be set before ButterKnife.bind so the annotated views exist.
            // setupViews and the watchers then use the bound fields, so this order must stay.
            setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setupViews();
        addErrorClearWatchers();
        // Runs after the watchers are attached, so its setText calls fire them too; with no error
        // shown yet, this has no effect.
        prefillTestAccount();
        PermissionUtil.requestPermission(activity,0, Manifest.permission.READ_PHONE_STATE);

    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets PermissionUtil handle the answer to the request made in onCreate with
        // request code 0.
        PermissionUtil.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }

    // 测试环境下预填测试账号
    private void prefillTestAccount() {
        // Fills in fixed sign-in values only when the online address is not in use.
        if (!AppConfig.USE_ONLINE_ADDRESS) {
            loginEditUsername.setText("13800000000");
            loginEditPassword.setText("TEST_PASSWORD");
        }
    }

    private void addErrorClearWatchers() {
        loginEditUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a non-empty change clears the error. Emptying the field leaves any current
                // error in place until validation runs again.
                if (s.length() != 0) {
                    loginUsernameWrapper.setError(null);
                    loginUsernameWrapper.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginEditPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    loginPasswordWrapper.setError(null);
                    loginPasswordWrapper.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setupViews() {
        setTitleBarWithButton("登录", R.string.LoginRegister, 0, new Runnable() {
            @Override
            public void run() {
                startActivity(RegisterActivity.class);
            }
        });
        loginUsernameWrapper.setHint("请输入手机号码");
        loginPasswordWrapper.setHint("请输入密码");
        deviceInfo = new DeviceInfo(this);
    }


    @OnClick({R.id.login_btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn_commit:
                // Hides the soft keyboard using the clicked view's window token, then runs
                // validation.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                validateAndLogin();
                break;
        }
    }

    private void validateAndLogin() {
        String username = this.loginEditUsername.getText().toString().trim();
        String password = this.loginEditPassword.getText().toString().trim();
        // Checks stop at the first failure, so only one error shows at a time. The pattern
        // requires 11 digits starting with 1 and a second digit of 3 to 9: 13800000000 passes,
        // 12800000000 fails.
        if (TextUtils.isEmpty(username)) {
            this.loginUsernameWrapper.setError("手机号码不能为空");
        } else if (!RegexUtil.matches(username, "^1[3-9]\\d{9}$")) {
            this.loginUsernameWrapper.setError("手机号码输入格式不正确");
        } else if (TextUtils.isEmpty(password)) {
            this.loginPasswordWrapper.setError("密码不能为空");
        } else {
            requestLogin(username, password);
        }
    }

    private void requestLogin(String username, String password) {
        // When this check does not pass, no request is sent and nothing is shown.
        if (PermissionUtil.hasPermission(this,"READ_PHONE_STATE")) {
            Map<String, String> params = new HashMap<>();
            params.put("mobile", username);
            // Only the MD5 of the trimmed password is sent.
            params.put("password", Md5Utils.md5(password));
            // Concatenating with an empty string turns a null device value into the text null
            // instead of failing. drviceId and imei both carry the IMEI value.
            params.put("drviceId", deviceInfo.getImei() + "");
            params.put("imei", deviceInfo.getImei() + "");
            params.put("imsi", deviceInfo.getImsi() + "");
            params.put("ip", deviceInfo.getIpAddress() + "");
            params.put("mac", deviceInfo.getMacAddress() + "");
            params.put("phoneVersion", deviceInfo.getPhoneVersion() + "");
            params.put("phoneModule", deviceInfo.getPhoneModule() + "");
            params.put("version", "android");
            ApiClient.getInstance().postWithStart("/passenger/login.do", LoginResult.class, params, new ActivityProgressHandler(this) {
                @Override
                public void onSuccess(BaseBean bean) {
                    // super.onSuccess keeps the handler's base handling. Afterwards finish removes
                    // login from the back stack, so Back from the home screen does not return
                    // here.
                    super.onSuccess(bean);
                    LoginActivity.this.saveLoginInfo((LoginResult) bean);
                    LoginActivity.this.startActivity(HomeActivity.class);
                    LoginActivity.this.finish();
                }
            });
        }

    }

    private void saveLoginInfo(LoginResult loginResult) {
        // This isLogin value is what BookingTaxiPopWindow reads before allowing an order. Each
        // field is stored as a string, so a null getter result is saved as the text null.
        UserInfoPreferences.putValue("isLogin", true);
        UserInfoPreferences.putValue("result", loginResult.getResult() + "");
        UserInfoPreferences.putValue("sex", loginResult.getSex() + "");
        UserInfoPreferences.putValue("name", loginResult.getName() + "");
        UserInfoPreferences.putValue("mobile", loginResult.getMobile() + "");
        UserInfoPreferences.putValue("evaluateStar", loginResult.getEvaluateStar() + "");
        // The full result is also stored as JSON and cached on BaseApplication, along with its
        // result value as a string.
        UserInfoPreferences.putValue("LoginResult", JsonUtils.toJson(loginResult));

        BaseApplication.instance.loginResult = loginResult;
        BaseApplication.instance.loginResultValue = "" + loginResult.getResult();
    }
}
