/*
 * Robolectric tests of registration and login against the test server. type() sets each field's
 * text directly, and the form is submitted again after every field. This shows the checks in the
 * order the screen applies them, with each error read from its TextInputLayout by error(). The
 * login test ends by clearing BaseApplication's cached login and loading it again, proving it
 * comes back from the saved preferences.
 */
package com.brasato.ebookcar.login;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.TestSupport;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.home.HomeActivity;
import com.brasato.ebookcar.util.Md5Utils;
import com.brasato.ebookcar.util.UserInfoPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Register and login. */
public class AccountTest extends TestSupport {

    /** Job 3: the checks in their order on their fields; a good form is registered; the same mobile again is refused. */
    @Test
    public void registerChecksFieldsThenRegistersOnce() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The title bar's next button on the login screen leads to registration.
        click(login, R.id.title_rl_next);
        RegisterActivity register = next(RegisterActivity.class);
        click(register, R.id.register_btn_commit);
        assertEquals("姓名不能为空", error(register, R.id.register_usernameWrapper));
        type(register, R.id.register_edit_username, "李四");
        click(register, R.id.register_btn_commit);
        assertEquals("手机号码不能为空", error(register, R.id.register_textinputlayout_phone));
        // This number has eleven digits but is still expected to be refused as malformed.
        type(register, R.id.register_edit_phone, "12900000003");
        click(register, R.id.register_btn_commit);
        assertEquals("手机号码输入格式不正确", error(register, R.id.register_textinputlayout_phone));
        // A non-digit in the second position gets the same format error.
        type(register, R.id.register_edit_phone, "1|900000003");
        click(register, R.id.register_btn_commit);
        assertEquals("手机号码输入格式不正确", error(register, R.id.register_textinputlayout_phone));
        type(register, R.id.register_edit_phone, "19900000003");
        click(register, R.id.register_btn_commit);
        assertEquals("密码不能为空", error(register, R.id.register_passwordWrapper));
        type(register, R.id.register_edit_password, "abc123");
        click(register, R.id.register_btn_commit);
        assertEquals("确认密码不能为空", error(register, R.id.register_repeat_passwordWrapper));
        // The passwords differ only in their last character, and the mismatch shows on the repeat
        // field.
        type(register, R.id.register_edit_repeat_password, "abc124");
        click(register, R.id.register_btn_commit);
        assertEquals("两次输入的密码不相等!", error(register, R.id.register_repeat_passwordWrapper));
        type(register, R.id.register_edit_repeat_password, "abc123");
        // Choosing the woman button registers sex 2, which the login call below reads back.
        click(register, R.id.radioButton_woman);
        click(register, R.id.register_btn_commit);
        until(register::isFinishing);
        assertEquals("注册成功", toast());
        // The server login takes the MD5 of the password, so the check hashes abc123 the same way.
        assertEquals(2, server.call("/passenger/login.do", "mobile", "19900000003",
                "password", Md5Utils.md5("abc123")).get("sex").getAsInt());

        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.register_edit_username, "王五");
        type(again, R.id.register_edit_phone, "19900000003");
        type(again, R.id.register_edit_password, "654321");
        type(again, R.id.register_edit_repeat_password, "654321");
        click(again, R.id.register_btn_commit);
        // A second form with the same mobile passes every field check and is refused by the server
        // instead.
        assertEquals("该手机号已注册", serverError());
    }

    /** Job 4: the field checks; a wrong password shows the server's error; a good login is saved, Home opens,
     *  and BaseApplication reads the saved login back on the next start. */
    @Test
    public void loginChecksFieldsThenSavesLoginAndOpensHome() {
        // The account is created on the server directly, so only the login screen is exercised.
        server.call("/passenger/register.do", "name", "王五", "sex", "2", "mobile", "16700000004",
                "password", "654321", "password2", "654321");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_btn_commit);
        assertEquals("手机号码不能为空", error(login, R.id.login_usernameWrapper));
        // Ten digits are refused with the format error.
        type(login, R.id.login_edit_username, "1370000000");
        click(login, R.id.login_btn_commit);
        assertEquals("手机号码输入格式不正确", error(login, R.id.login_usernameWrapper));
        type(login, R.id.login_edit_username, "16700000004");
        click(login, R.id.login_btn_commit);
        assertEquals("密码不能为空", error(login, R.id.login_passwordWrapper));
        type(login, R.id.login_edit_password, "123456");
        click(login, R.id.login_btn_commit);
        // With a wrong password the fields pass and the server's error is shown.
        assertEquals("手机号或密码错误", serverError());
        type(login, R.id.login_edit_password, "654321");
        click(login, R.id.login_btn_commit);
        until(login::isFinishing);
        next(HomeActivity.class);
        assertEquals(true, UserInfoPreferences.getValue("isLogin", false));
        assertEquals("王五", UserInfoPreferences.getValue("name", ""));
        assertEquals("2", UserInfoPreferences.getValue("sex", ""));
        String token = (String) UserInfoPreferences.getValue("result", "");
        // The token saved under the key result is 32 characters long.
        assertEquals(32, token.length());

        // Both cached fields are cleared first, so the values checked after loadLoginResult can
        // only come from the saved preferences.
        BaseApplication.instance.loginResult = null;
        BaseApplication.instance.loginResultValue = null;
        BaseApplication.instance.loadLoginResult();
        assertEquals(token, BaseApplication.instance.loginResultValue);
        assertEquals("16700000004", BaseApplication.instance.loginResult.getMobile());
    }

    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    private static String error(Activity screen, int wrapper) {
        // String.valueOf turns a missing error into the text null instead of throwing.
        return String.valueOf(((TextInputLayout) screen.findViewById(wrapper)).getError());
    }
}
