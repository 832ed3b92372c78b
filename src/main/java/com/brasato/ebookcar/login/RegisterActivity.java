/*
 * Registration screen that collects name, phone, password twice and sex. It checks these on the
 * device, then posts them with device details to the register endpoint. A commit click hides the
 * keyboard and runs the checks in a fixed order, showing only the first failure on its
 * TextInputLayout. The request is sent only when every check passes, and the screen closes on
 * success.
 */
package com.brasato.ebookcar.login;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.bean.login.RegisterResult;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.net.ActivityProgressHandler;
import com.brasato.ebookcar.net.ApiClient;
import com.brasato.ebookcar.util.DeviceInfo;
import com.brasato.ebookcar.util.MessageUtil;
import com.brasato.ebookcar.util.RegexUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.register_usernameWrapper)
    TextInputLayout TILUsernameWrapper;
    @Bind(R.id.register_edit_username)
    EditText edtUsername;
    @Bind(R.id.register_passwordWrapper)
    TextInputLayout TILPasswordWrapper;
    @Bind(R.id.register_edit_password)
    EditText edtPassword;
    @Bind(R.id.register_repeat_passwordWrapper)
    TextInputLayout TILRepeatPassword;
    @Bind(R.id.register_edit_repeat_password)
    EditText edtRepeatPassword;
    @Bind(R.id.register_textinputlayout_phone)
    TextInputLayout tilPhone;
    @Bind(R.id.register_edit_phone)
    EditText editPhone;

    @Bind(R.id.radioButton_man)
    RadioButton mRadioButtonMan;
    @Bind(R.id.radioButton_woman)
    RadioButton mRadioButtonWoman;
    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;

    /**
     * Sex code sent with the request: 1 when the man button is checked, otherwise 2. It starts at
     * 1 and changes only when the radio group reports a change.
     */
    private int sex = 1;
    private DeviceInfo deviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. setupViews and the prefill use the bound fields, so they must run after this.
        ButterKnife.bind(this);
        setupViews();
        prefillSampleValues();
    }

    private void prefillSampleValues() {
        // Sample values are filled only when USE_ONLINE_ADDRESS is false. The sample phone matches
        // the pattern and the two passwords are equal, so a commit goes straight to the request.
        if (!AppConfig.USE_ONLINE_ADDRESS) {
            edtUsername.setText("张三");
            editPhone.setText("13900000000");
            edtPassword.setText("123456");
            edtRepeatPassword.setText("123456");
        }
    }

    private void addErrorClearWatcher(EditText editText, final TextInputLayout textInputLayout) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error is cleared only when the new text is non-empty, so deleting a field's
                // text keeps any error shown. Turning error mode off also removes the space
                // reserved for the message.
                if (s.length() != 0) {
                    textInputLayout.setError(null);
                    textInputLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setupViews() {
        setTitleBarWithButton("注册", 0, 0, null);
        TILUsernameWrapper.setHint("请输入姓名");
        tilPhone.setHint("请输入手机号码");
        TILPasswordWrapper.setHint("请输入密码");
        TILRepeatPassword.setHint("请确认密码");
        addErrorClearWatcher(edtUsername, TILUsernameWrapper);
        addErrorClearWatcher(editPhone, tilPhone);
        addErrorClearWatcher(edtPassword, TILPasswordWrapper);
        addErrorClearWatcher(edtRepeatPassword, TILRepeatPassword);
        deviceInfo = new DeviceInfo(this);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This reads the man button, not checkedId, so any other state, including no
                // button checked, maps to 2.
                if (mRadioButtonMan.isChecked()) {
                    sex = 1;
                } else {
                    sex = 2;
                }
            }
        });


    }

    @OnClick(R.id.register_btn_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_btn_commit:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                validateAndRegister();
                break;
        }
    }

    private void validateAndRegister() {
        // All inputs are trimmed, so surrounding spaces are dropped from the passwords before they
        // are compared and sent. A field of only spaces counts as empty.
        String username = edtUsername.getText().toString().trim();
        String mobileTrim = editPhone.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();
        String repeatPassword = edtRepeatPassword.getText().toString().trim();

        // With an empty name and a bad phone, only the name error appears; the phone error shows
        // on the next commit.
        if (TextUtils.isEmpty(username)) {
            TILUsernameWrapper.setError("姓名不能为空");
        } else if (TextUtils.isEmpty(mobileTrim)) {
            tilPhone.setError("手机号码不能为空");
        } else if (!RegexUtil.matches(mobileTrim, "^1[3-9]\\d{9}$")) {
            tilPhone.setError("手机号码输入格式不正确");
        } else if (TextUtils.isEmpty(password)) {
            TILPasswordWrapper.setError("密码不能为空");
        } else if (TextUtils.isEmpty(repeatPassword)) {
            TILRepeatPassword.setError("确认密码不能为空");
        } else if (!repeatPassword.equals(password)) {
            TILRepeatPassword.setError("两次输入的密码不相等!");
        } else {
            registerUser(username, mobileTrim, password, repeatPassword);
        }
    }

    private void registerUser(String username, String mobileTrim, String password, String repeatPassword) {
        // Every value is made a String by appending an empty string, so a null from DeviceInfo is
        // sent as the text null. The same getImei value goes under both drviceId and imei.
        Map map = new HashMap();
        map.put("mobile", mobileTrim);
        map.put("password", password);
        map.put("password2", repeatPassword);
        map.put("name", username);
        map.put("sex", sex + "");
        map.put("drviceId", deviceInfo.getImei() + "");
        map.put("imei", deviceInfo.getImei() + "");
        map.put("imsi", deviceInfo.getImsi() + "");
        map.put("ip", deviceInfo.getIpAddress() + "");
        map.put("mac", deviceInfo.getMacAddress() + "");
        map.put("version", "android");
        map.put("phoneVersion", deviceInfo.getPhoneVersion() + "");
        map.put("phoneModule", deviceInfo.getPhoneModule() + "");
        // Only onSuccess is overridden, so other outcomes are left to ActivityProgressHandler. On
        // success the parent handler runs first, then a toast is shown and the activity finishes.
        new ApiClient().postWithStart("/passenger/register.do", RegisterResult.class, map, new ActivityProgressHandler(this) {
            @Override
            public void onSuccess(BaseBean result) {
                super.onSuccess(result);
                MessageUtil.showToast("注册成功");
                RegisterActivity.this.finish();
            }
        });
    }
}
