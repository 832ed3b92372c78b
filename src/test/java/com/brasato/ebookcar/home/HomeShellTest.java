package com.brasato.ebookcar.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.TestSupport;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.order.OrderDetailsActivity;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's shell (job 1) and its ongoing-order prompt (job 2). */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    private AppServer server;

    @Before
    public void up() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void down() {
        server.stop();
    }

    @Test
    public void drawerHeadPushTokenGpsDialogAndDoubleBack() throws Exception {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        HomeActivity guest = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("未登录", ((TextView) guest.findViewById(R.id.drawlayout_tv_name)).getText().toString());

        TestSupport.loggedIn(server, "13812345678");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("张三", ((TextView) home.findViewById(R.id.drawlayout_tv_name)).getText().toString());
        assertEquals("138****5678", ((TextView) home.findViewById(R.id.drawlayout_tv_phone_number)).getText().toString());
        final String token = PushAgent.getInstance(home).getRegistrationId();
        assertFalse(token.isEmpty());
        TestSupport.idleUntil(() -> token.equals(ymTokenAtServer(server, "13812345678")));

        Dialog gps = ShadowDialog.getLatestDialog();
        assertTrue(gps.isShowing());
        gps.findViewById(R.id.setting_tv).performClick();
        assertFalse(gps.isShowing());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        assertEquals("再按一次退出" + home.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void ongoingOrderPromptOpensTheOrder() {
        String token = TestSupport.loggedIn(server, "13812345678").get("result").getAsString();
        AtomicBoolean checked = answered(AppConfig.FIND_ORDER_PATH);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.idleUntil(checked::get);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        int id = server.call("/taxiOrder/placeOrder.do", "token", token, "plan", "1", "departure", "甲",
                "destination", "乙").getAsJsonObject("result").get("orderId").getAsInt();
        home.pause().resume();
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().contains("您有正在进行的订单"));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OrderDetailsActivity details = TestSupport.next(OrderDetailsActivity.class);
        assertEquals(id, details.getIntent().getExtras().getInt("id"));
    }

    /** Becomes true once the app's request to path has been answered and its answer handled on the main looper. */
    static AtomicBoolean answered(final String path) {
        final AtomicBoolean done = new AtomicBoolean();
        com.brasato.ebookcar.base.BaseApplication.getRequestQueue().addRequestFinishedListener(
                (com.android.volley.RequestQueue.RequestFinishedListener<Object>) request -> {
                    if (request.getUrl().endsWith(path)) {
                        done.set(true);
                    }
                });
        return done;
    }

    /** The push token the server stand-in keeps for a passenger (it offers no call to read it). */
    private static String ymTokenAtServer(AppServer server, String mobile) throws Exception {
        Field passengers = AppServer.class.getDeclaredField("passengers");
        passengers.setAccessible(true);
        Object passenger = ((Map<?, ?>) passengers.get(server)).get(mobile);
        Field ymToken = passenger.getClass().getDeclaredField("ymToken");
        ymToken.setAccessible(true);
        return (String) ymToken.get(passenger);
    }
}
