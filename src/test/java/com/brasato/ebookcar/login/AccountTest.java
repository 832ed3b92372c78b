package com.brasato.ebookcar.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.TestSupport;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.home.HomeActivity;
import com.brasato.ebookcar.util.Md5Utils;
import com.brasato.ebookcar.util.UserInfoPreferences;
import com.brasato.ebookcar.view.UpdateAdDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register and login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Job 3: the checks in their order on their fields; a good form is registered; the same mobile again is refused. */
    @Test
    public void registerChecksFieldsThenRegistersOnce() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        commit(login, R.id.title_rl_next);
        RegisterActivity register = TestSupport.next(RegisterActivity.class);
        commit(register, R.id.register_btn_commit);
        assertEquals("姓名不能为空", error(register, R.id.register_usernameWrapper));
        type(register, R.id.register_edit_username, "李四");
        commit(register, R.id.register_btn_commit);
        assertEquals("手机号码不能为空", error(register, R.id.register_textinputlayout_phone));
        type(register, R.id.register_edit_phone, "12900000003");
        commit(register, R.id.register_btn_commit);
        assertEquals("手机号码输入格式不正确", error(register, R.id.register_textinputlayout_phone));
        type(register, R.id.register_edit_phone, "13900000003");
        commit(register, R.id.register_btn_commit);
        assertEquals("密码不能为空", error(register, R.id.register_passwordWrapper));
        type(register, R.id.register_edit_password, "abc123");
        commit(register, R.id.register_btn_commit);
        assertEquals("确认密码不能为空", error(register, R.id.register_repeat_passwordWrapper));
        type(register, R.id.register_edit_repeat_password, "abc124");
        commit(register, R.id.register_btn_commit);
        assertEquals("两次输入的密码不相等!", error(register, R.id.register_repeat_passwordWrapper));
        type(register, R.id.register_edit_repeat_password, "abc123");
        commit(register, R.id.radioButton_woman);
        commit(register, R.id.register_btn_commit);
        TestSupport.idleUntil(register::isFinishing);
        assertEquals("注册成功", toastText());
        assertEquals(2, server.call("/passenger/login.do", "mobile", "13900000003",
                "password", Md5Utils.md5("abc123")).get("sex").getAsInt());

        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.register_edit_username, "王五");
        type(again, R.id.register_edit_phone, "13900000003");
        type(again, R.id.register_edit_password, "654321");
        type(again, R.id.register_edit_repeat_password, "654321");
        commit(again, R.id.register_btn_commit);
        assertEquals("该手机号已注册", serverError());
    }

    /** Job 4: the field checks; a wrong password shows the server's error; a good login is saved, Home opens,
     *  and BaseApplication reads the saved login back on the next start. */
    @Test
    public void loginChecksFieldsThenSavesLoginAndOpensHome() {
        server.call("/passenger/register.do", "name", "王五", "sex", "2", "mobile", "13700000004",
                "password", "654321", "password2", "654321");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        commit(login, R.id.login_btn_commit);
        assertEquals("手机号码不能为空", error(login, R.id.login_usernameWrapper));
        type(login, R.id.login_edit_username, "1370000000");
        commit(login, R.id.login_btn_commit);
        assertEquals("手机号码输入格式不正确", error(login, R.id.login_usernameWrapper));
        type(login, R.id.login_edit_username, "13700000004");
        commit(login, R.id.login_btn_commit);
        assertEquals("密码不能为空", error(login, R.id.login_passwordWrapper));
        type(login, R.id.login_edit_password, "123456");
        commit(login, R.id.login_btn_commit);
        assertEquals("手机号或密码错误", serverError());
        type(login, R.id.login_edit_password, "654321");
        commit(login, R.id.login_btn_commit);
        TestSupport.idleUntil(login::isFinishing);
        TestSupport.next(HomeActivity.class);
        assertEquals(true, UserInfoPreferences.getValue("isLogin", false));
        assertEquals("王五", UserInfoPreferences.getValue("name", ""));
        assertEquals("2", UserInfoPreferences.getValue("sex", ""));
        String token = (String) UserInfoPreferences.getValue("result", "");
        assertEquals(32, token.length());

        BaseApplication.instance.loginResult = null;
        BaseApplication.instance.loginResultValue = null;
        BaseApplication.instance.loadLoginResult();
        assertEquals(token, BaseApplication.instance.loginResultValue);
        assertEquals("13700000004", BaseApplication.instance.loginResult.getMobile());
    }

    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /** A tap, then the main looper runs (ButterKnife's click debouncing waits for that). */
    private static void commit(Activity screen, int button) {
        screen.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String error(Activity screen, int wrapper) {
        return String.valueOf(((TextInputLayout) screen.findViewById(wrapper)).getError());
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg_tv)).getText().toString();
    }

    /** The text of the dialog that shows the server's error, once the answer has come. */
    private static String serverError() {
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateAdDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.update_ad_tv_content)).getText().toString();
    }
}
