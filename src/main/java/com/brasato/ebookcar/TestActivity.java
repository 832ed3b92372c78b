/*
 * Lets the user choose the server address that requests go to. Three fields show the address in
 * use, a fixed online address and the development address. Three buttons each store one field's
 * text as IP_PORT and recompute AppConfig.API_BASE_URL; a fourth also wipes stored user data and
 * returns to login.
 */
package com.brasato.ebookcar;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.bean.login.LoginResult;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.home.HomeActivity;
import com.brasato.ebookcar.login.LoginActivity;
import com.brasato.ebookcar.util.ActivityNavigator;
import com.brasato.ebookcar.util.UserInfoPreferences;

public class TestActivity extends BaseActivity {

    @Bind(R.id.editText1)
    EditText currentAddressEdit;
    @Bind(R.id.editText2)
    EditText onlineAddressEdit;
    @Bind(R.id.editText3)
    EditText devAddressEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        setTitleBarWithButton("change_ip_port", 0, 0, null);
        showAddresses();
    }

    /**
     * 显示当前地址及可选地址
     */
    private void showAddresses() {

        currentAddressEdit.setText(AppConfig.API_BASE_URL);
        onlineAddressEdit.setText("http://admin.carservice.example");
        devAddressEdit.setText(AppConfig.DEV_SERVER_URL);

    }


    @OnClick({R.id.button1, R.id.button2, R.id.button3, R.id.button6})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.button1:

                saveAddress(currentAddressEdit);
                break;
            case R.id.button2: {

                saveAddress(onlineAddressEdit);
                break;
            }
            case R.id.button3: {

                saveAddress(devAddressEdit);
                break;
            }
            case R.id.button6: {

                // Preferences are cleared before saveAddress runs, so the chosen address is
                // written back after the wipe instead of being lost with it.
                UserInfoPreferences.clearAll(this);
                saveAddress(currentAddressEdit);
                // Replaces the application's login result with an empty one and closes the home
                // screen before opening login, then finishes this screen so back does not return
                // here.
                BaseApplication.instance.loginResult = new LoginResult();
                HomeActivity.instance.finish();
                ActivityNavigator.startActivity(TestActivity.this, LoginActivity.class);
                finish();
                break;

            }
            default:
                break;
        }
    }

    private void saveAddress(EditText editText) {
        // Trims the text and writes the trimmed value back into the field; for example " dev:8080
        // " is shown and stored as "dev:8080".
        editText.setText("" + editText.getText().toString().trim());
        UserInfoPreferences.putValue("IP_PORT", "" + editText.getText().toString().trim());
        // When USE_ONLINE_ADDRESS is set, the stored value is ignored and the fixed online address
        // is used; otherwise the value just stored is read back, with DEV_SERVER_URL as fallback.
        // The result goes into the first field, so that field shows the address now in effect.
        AppConfig.API_BASE_URL = AppConfig.USE_ONLINE_ADDRESS ? "http://admin.carservice.example" : ("" + UserInfoPreferences.getValue("IP_PORT", AppConfig.DEV_SERVER_URL));
        currentAddressEdit.setText(AppConfig.API_BASE_URL);
    }
}
