/*
 * Robolectric tests for screens launched directly by intent. Each screen is built through start,
 * and the tests cover the advertisement banner's auto-turn and tap, MainActivity's four tabs,
 * TestTwoFragment's login gate, TestActivity's address save and logout, the order details screen
 * against the test server, the payment method rows, and the WeChat callback's manifest entry.
 * Helpers such as click, started, next, until, text and loggedIn are inherited from TestSupport.
 */
package com.brasato.ebookcar;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.base.WebActivity;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.home.AdvertisementActivity;
import com.brasato.ebookcar.home.HomeActivity;
import com.brasato.ebookcar.home.fragment.BookingTaxiFragment;
import com.brasato.ebookcar.home.fragment.ShunFengCheFragment;
import com.brasato.ebookcar.home.test.TestFourFragment;
import com.brasato.ebookcar.home.test.TestThreeFragment;
import com.brasato.ebookcar.home.test.TestTwoFragment;
import com.brasato.ebookcar.login.LoginActivity;
import com.brasato.ebookcar.mine.PersonalInformationActivity;
import com.brasato.ebookcar.order.ComplainActivity;
import com.brasato.ebookcar.order.PlaceOrderDetailsActivity;
import com.brasato.ebookcar.pay.PayActivity;
import com.brasato.ebookcar.util.UserInfoPreferences;
import com.brasato.ebookcar.wxapi.WXEntryActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens nothing in the app starts, started as Android starts a declared activity, with the extras they read. */
public class ExtraScreensTest extends TestSupport {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setClass fills in the component from the application, so callers pass only extras; setup
     * drives the activity through create, start and resume and makes it visible.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    @Test
    public void advertisementBannerTurnsByItselfAndTapOpensItsPage() {
        AdvertisementActivity ad = start(AdvertisementActivity.class, new Intent());
        // The banner view's first child is taken to be its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) ad.findViewById(R.id.home_frag_convenientBanner)).getChildAt(0);
        assertEquals(AppConfig.BANNER_IMAGE_URLS.length, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // The banner turns once every 3000 ms. After 3000 ms it is on page 1; 10000 ms more brings
        // the total to 13000 ms, which is four turns, so with four images the index is back at 0.
        run(3000);
        assertEquals(1, pager.getCurrentItem());
        run(10000);
        assertEquals(0, pager.getCurrentItem()); // wraps after the fourth image

        // Tapping the current page must open WebActivity titled with the app name, and the address
        // loaded is read from the WebView shadow.
        pager.getChildAt(pager.getCurrentItem()).performClick();
        WebActivity web = next(WebActivity.class);
        assertEquals(app.getString(R.string.app_name), web.getIntent().getStringExtra("title"));
        assertEquals("https://www.baidu.com/",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void mainActivityTabsOverTheFourPagesAndTheFourthLoadsItsPage() {
        MainActivity main = start(MainActivity.class, new Intent());
        ViewPager pager = (ViewPager) main.findViewById(R.id.frag_pra_obj_sliding_viewpager);
        // The tab strip's first child holds one text view per tab, in order.
        ViewGroup tabs = (ViewGroup) ((SlidingTabLayout) main.findViewById(R.id.frag_pra_obj_sliding_tabs)).getChildAt(0);
        String[] titles = {"出租车", "顺风车", "快车", "代驾"};
        Class<?>[] pages = {BookingTaxiFragment.class, ShunFengCheFragment.class, TestThreeFragment.class,
                TestFourFragment.class};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            // Only the class of each page fragment is compared, not the instance.
            assertEquals(pages[i], ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        // Clicking the fourth tab must both switch the pager and load the page into the activity's
        // WebView.
        click(tabs.getChildAt(3));
        assertEquals(3, pager.getCurrentItem());
        WebView web = (WebView) main.findViewById(R.id.webView);
        assertEquals("https://app.portal.example:8780/ycYxLogin.jsp", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void testTwoRowsOpenLoginThenTheProfileOnceLoggedIn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A bare FragmentActivity hosts the fragment, and commitNow attaches it at once so its
        // rows exist before the clicks.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TestTwoFragment()).commitNow();
        // Before login the first row leads to the login screen; once loggedIn has run, the second
        // row opens the profile.
        click(host, R.id.fragment_two_rl_one);
        started(LoginActivity.class);
        loggedIn("13800000013");
        click(host, R.id.fragment_two_rl_two);
        started(PersonalInformationActivity.class);
    }

    @Test
    public void testActivitySavesTheAddressAndLogsOut() {
        loggedIn("13800000011");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // HomeActivity is built first so the test can see logout finish it; its own launches are
        // cleared so that later checks see only what TestActivity starts.
        shadowOf(app).clearNextStartedActivities();
        TestActivity test = start(TestActivity.class, new Intent());

        // Choosing the dev address still saves it under IP_PORT, and this is checked before the
        // field's text is read.
        click(test, R.id.button3);
        assertEquals(AppConfig.DEV_SERVER_URL, UserInfoPreferences.getValue("IP_PORT", ""));
        // USE_ONLINE_ADDRESS is set, so the resulting address is the online one whatever is chosen
        assertEquals(AppConfig.API_BASE_URL, text(test, R.id.editText1));
        assertEquals("http://admin.carservice.example", AppConfig.API_BASE_URL);

        // Logging out is checked on the stored isLogin flag, the in-memory token, both open
        // screens and the next screen started, which must be the login screen.
        click(test, R.id.button6);
        assertFalse((Boolean) UserInfoPreferences.getValue("isLogin", false));
        assertNull(BaseApplication.instance.loginResult.getResult());
        assertTrue(home.isFinishing());
        next(LoginActivity.class);
        assertTrue(test.isFinishing());
    }

    @Test
    public void placeOrderDetailsShowsTheOrderContactComplainAndCancel() {
        loggedIn("13800000012");
        // Places an order on the test server, adds a driver and has that driver take the order, so
        // the details screen opens with the order already accepted.
        String id = server.call("/taxiOrder/placeOrder.do", "token", token, "plan", "1",
                "departure", "火车站", "destination", "机场", "depLatiude", "31.20", "depLongitude", "121.40",
                "destLatiude", "31.30", "destLongitude", "121.60").getAsJsonObject("result").get("orderId").getAsString();
        String driver = server.call("/driver/add.do", "name", "李师傅", "mobile", "13900000001", "sex", "1")
                .get("result").getAsString();
        server.call("/driver/take.do", "id", id, "driverId", driver);

        PlaceOrderDetailsActivity details = start(PlaceOrderDetailsActivity.class,
                new Intent().putExtra("id", Integer.parseInt(id)));
        // The details arrive asynchronously, so the test waits for the driver's name before it
        // checks the other fields.
        until(() -> text(details, R.id.name_tv).equals("李师傅"));
        assertEquals("司机已接单", text(details, R.id.title_tv));
        assertEquals("火车站", text(details, R.id.departure_tv));
        assertEquals("机场", text(details, R.id.destination_tv));
        LatLng centre = ((MapView) details.findViewById(R.id.mapView)).getMap().getMapStatus().target;
        // The map centre is the midpoint of the route's two ends: (31.20 + 31.30) / 2 = 31.25 and
        // (121.40 + 121.60) / 2 = 121.50.
        assertEquals(31.25, centre.latitude, 1e-6); // the route from start to end is in view
        assertEquals(121.50, centre.longitude, 1e-6);

        click(details, R.id.phone_img);
        // The phone and SMS icons must open the dialer and the messaging screen with the driver's
        // number.
        assertEquals("tel:13900000001", started(Intent.ACTION_DIAL).getDataString());
        click(details, R.id.sms_img);
        assertEquals("smsto:13900000001", started().getDataString());

        click(details, R.id.cancel_order_tv);
        // cancelWith(null, null) answers the cancel prompt. The test then checks that the screen
        // finishes, that a custom toast is shown, and that the server record holds the cancelled
        // status and the reason text, including its trailing spaces.
        cancelWith(null, null);
        until(details::isFinishing);
        assertTrue(ShadowToast.showedCustomToast("取消行程成功", R.id.msg_tv));
        JsonObject order = server.call("/taxiOrder/getOrderById.do", "token", token, "id", id).getAsJsonObject("result");
        assertEquals("已取消", order.get("flowStr").getAsString());
        assertEquals("与司机达成一致，取消订单  ", order.get("cancelReason").getAsString());

        // A second details screen for the now cancelled order. Its help row must open the
        // complaint screen with the order id and orderType 1, and must finish this screen.
        PlaceOrderDetailsActivity again = start(PlaceOrderDetailsActivity.class,
                new Intent().putExtra("id", Integer.parseInt(id)));
        until(() -> text(again, R.id.title_tv).equals("已取消"));
        click(again, R.id.need_help_ll_tv);
        Intent complain = started(ComplainActivity.class);
        assertEquals(Integer.parseInt(id), complain.getIntExtra("id", 0));
        assertEquals(1, complain.getIntExtra("orderType", 0));
        assertTrue(again.isFinishing());
    }

    @Test
    public void payRowsSelectBalanceAlipayOrWeChat() throws InterruptedException {
        // Started with the Activity extra naming the order information screen.
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("Activity", "OrderInformationActivity"));
        RadioButton balance = (RadioButton) pay.findViewById(R.id.pay_btn_balance);
        RadioButton alipay = (RadioButton) pay.findViewById(R.id.pay_btn_zhifubao);
        RadioButton wechat = (RadioButton) pay.findViewById(R.id.pay_btn_weixingzhifu);
        int[] rows = {R.id.pay_rl_zhifubao, R.id.pay_rl_weixingpay, R.id.pay_rl_balance};
        RadioButton[] chosen = {alipay, wechat, balance};
        // rows and chosen line up by index, so tapping rows[i] must check chosen[i] and no other
        // button.
        assertTrue(balance.isChecked() && !alipay.isChecked() && !wechat.isChecked()); // payType starts at balance
        for (int i = 0; i < rows.length; i++) {
            Thread.sleep(1000); // FastClickUtil drops taps within a second (wall clock) of the last
            click(pay, rows[i]);
            for (RadioButton b : chosen) {
                assertEquals(b == chosen[i], b.isChecked());
            }
        }
        // submitPayment is empty in the first commit: the pay button starts nothing
        Thread.sleep(1000);
        // The pay button must start no activity and must leave the screen open.
        click(pay, R.id.pay_btn_2pay);
        assertNull(started());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void weChatCallbackIsDeclaredExportedAndRuns() throws Exception {
        // Reads the activity's entry from the package manager: the callback must be exported, and
        // a bare start must make it finish at once.
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, WXEntryActivity.class), 0);
        assertTrue(info.exported);
        WXEntryActivity entry = start(WXEntryActivity.class, new Intent());
        assertTrue(entry.isFinishing());
    }
}
