/*
 * Robolectric tests of the home screen's drawer. Where a test needs a passenger, it logs one in
 * through the base class, builds HomeActivity with the private home(), taps a drawer entry and
 * follows each newly started screen. The tests check what the personal information, settings, help
 * and recommend screens show, which intents they start and what reaches the server. Without a
 * login, the guarded entries must lead to LoginActivity.
 */
package com.brasato.ebookcar.home;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.TestSupport;
import com.brasato.ebookcar.base.WebActivity;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.help.HelpActivity;
import com.brasato.ebookcar.login.LoginActivity;
import com.brasato.ebookcar.mine.PersonalInformationActivity;
import com.brasato.ebookcar.recommend.RecommendActivity;
import com.brasato.ebookcar.setting.AboutUsActivity;
import com.brasato.ebookcar.setting.ContactUsActivity;
import com.brasato.ebookcar.setting.SettingActivity;
import com.brasato.ebookcar.util.UserInfoPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer of the home screen and the screens it opens. */
public class DrawerTest extends TestSupport {

    /** Job 5: drawer → personal information shows the saved name, sex, phone and star. */
    @Test
    public void personalInformationShowsSavedLogin() {
        loggedIn("13900000011");
        click(home(), R.id.drawlayout_tv_name);
        PersonalInformationActivity info = next(PersonalInformationActivity.class);
        assertEquals("张三", text(info, R.id.personal_tv_name));
        assertEquals("男", text(info, R.id.personal_tv_sex));
        assertEquals("13900000011", text(info, R.id.personal_tv_phone_number));
        // The star is shown as plain text, so it is compared as the string 5.
        assertEquals("5", text(info, R.id.personal_tv_evaluateStar));
    }

    /** Job 5: drawer → settings: about us (version, website), contact us (dials), logout closes every screen. */
    @Test
    public void settingsShowAboutContactAndLogOut() {
        loggedIn("13900000012");
        HomeActivity home = home();
        click(home, R.id.drawlayout_rl_setting);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.setting_tv_about_us);
        AboutUsActivity about = next(AboutUsActivity.class);
        assertEquals("v1.0", text(about, R.id.version_name_tv));
        // The version code is shown on its own, wrapped in parentheses.
        assertEquals("(1)", text(about, R.id.version_code_tv));
        click(about, R.id.official_website_tv);
        WebActivity web = next(WebActivity.class);
        // The WebView's last loaded URL must equal the configured website constant, not just any
        // page.
        assertEquals(AppConfig.OFFICIAL_WEBSITE_URL, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // The about and web screens stay open; the next tap goes to the settings screen object
        // directly.
        click(setting, R.id.setting_tv_contact_us);
        ContactUsActivity contact = next(ContactUsActivity.class);
        click(contact, R.id.ll_national_service_phone_number);
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, without placing
        // the call.
        assertEquals("tel:4000000000", started(Intent.ACTION_DIAL).getDataString());

        click(setting, R.id.setting_tv_logout);
        // Logout clears the isLogin flag, finishes every screen opened so far including home, and
        // then starts LoginActivity.
        assertEquals(false, UserInfoPreferences.getValue("isLogin", false));
        for (Activity screen : new Activity[]{home, setting, about, web, contact}) {
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
        next(LoginActivity.class);
    }

    /** Job 6: drawer → help: the consultation rows dial or say the app is missing; the opinion form is sent. */
    @Test
    public void helpDialsAndSendsOpinion() {
        loggedIn("13900000013");
        click(home(), R.id.drawlayout_rl_help);
        HelpActivity help = next(HelpActivity.class);
        click(help, R.id.fg_consultaion_rl_phone);
        assertEquals("tel:4000000000", started(Intent.ACTION_DIAL).getDataString());
        // With checkActivities(true), starting an intent that no registered activity handles
        // fails. The next two rows must then fall back to their not-installed toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(help, R.id.fg_consultaion_rl_weixin);
        assertEquals("您未安装微信", toast());
        click(help, R.id.fg_consultaion_rl_qq);
        assertEquals("您未安装QQ", toast());

        click(help, R.id.help_tv_opinion);
        click(help, R.id.fg_opinion_btn_commit);
        // Sending with no question chosen is refused with a toast, before any request.
        assertEquals("请输入反馈问题", toast());
        // Option row 2 selects the question that reaches the server as _^无法支付, sent together with
        // the content typed next.
        click(help, R.id.fg_opinion_rl_2);
        ((TextView) help.findViewById(R.id.comment_tv_content)).setText("付款后仍显示未付");
        click(help, R.id.fg_opinion_btn_commit);
        // server.feedback holds each submission as a map of its fields, and exactly one must
        // arrive.
        until(() -> server.feedback.size() == 1);
        Map<String, String> sent = server.feedback.get(0);
        assertEquals("_^无法支付", sent.get("question"));
        assertEquals("付款后仍显示未付", sent.get("content"));
        untilToast("感谢您的反馈，我们会尽快处理");
        // The help screen closes on a delay after the thanks toast; advancing the clock 1700 ms
        // must reach that point.
        run(1700);
        assertTrue(help.isFinishing());
    }

    /** Job 7: drawer → recommend sends the recommendation through the share stand-in. */
    @Test
    public void recommendSharesTheApp() {
        loggedIn("13900000014");
        click(home(), R.id.drawlayout_rl_recommend);
        RecommendActivity recommend = next(RecommendActivity.class);
        click(recommend, R.id.recommend_tv_weixin);
        // Only the shared text is checked, and it has to contain the official website URL.
        assertTrue(started(Intent.ACTION_SEND).getStringExtra(Intent.EXTRA_TEXT)
                .contains(AppConfig.OFFICIAL_WEBSITE_URL));
    }

    /** Job 8: the entries behind LoginGuard open Login when logged out. */
    @Test
    public void guardedEntriesOpenLoginWhenLoggedOut() {
        // No login here, so each of the four guarded entries must start LoginActivity in turn from
        // the same home screen.
        HomeActivity home = home();
        for (int entry : new int[]{R.id.drawlayout_tv_name, R.id.drawlayout_rl_order,
                R.id.drawlayout_rl_recommend, R.id.drawlayout_rl_help}) {
            click(home, entry);
            started(LoginActivity.class);
        }
    }

    private static HomeActivity home() {
        // A plain home screen with no fix or places set, which these tests do not need.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }
}
