/*
 * Robolectric tests of the home screen's shell. The first test covers the drawer header for a
 * guest and for a logged-in passenger, the push token reaching the server, the GPS prompt and the
 * double back press. The second covers the prompt for an order still in progress. GPS is switched
 * off before any activity is built, so the prompt belongs to the logged-in screen. ymTokenAtServer
 * reads the server's passengers map by reflection to compare the stored push token.
 */
package com.brasato.ebookcar.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.KeyEvent;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.TestSupport;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.order.OrderDetailsActivity;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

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
public class HomeShellTest extends TestSupport {

    @Test
    public void drawerHeadPushTokenGpsDialogAndDoubleBack() throws Exception {
        // Turning GPS off before the screens are built makes the latest dialog below the prompt to
        // enable it.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        HomeActivity guest = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("未登录", text(guest, R.id.drawlayout_tv_name));

        loggedIn("13812345678");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("张三", text(home, R.id.drawlayout_tv_name));
        // The phone is masked down to its first three and last four digits.
        assertEquals("138****5678", text(home, R.id.drawlayout_tv_phone_number));
        final String token = PushAgent.getInstance(home).getRegistrationId();
        assertFalse(token.isEmpty());
        // The token reaches the server asynchronously, so the test waits until the stored value
        // equals the push agent's one.
        until(() -> token.equals(ymTokenAtServer(server, "13812345678")));

        Dialog gps = ShadowDialog.getLatestDialog();
        assertTrue(gps.isShowing());
        gps.findViewById(R.id.setting_tv).performClick();
        assertFalse(gps.isShowing());
        // The settings button closes the dialog and opens the system location settings.
        started(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        // The first back press only shows a toast naming the app and leaves the screen open; the
        // second finishes it.
        assertEquals("再按一次退出" + home.getString(R.string.app_name), toast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void ongoingOrderPromptOpensTheOrder() {
        loggedIn("13812345678");
        AtomicBoolean checked = answered(AppConfig.FIND_ORDER_PATH);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        until(checked::get);
        // The first order check runs while the passenger has no order, so no alert may appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // An order is placed on the server directly with the login token, without the app knowing.
        int id = server.call("/taxiOrder/placeOrder.do", "token", token, "plan", "1", "departure", "甲",
                "destination", "乙").getAsJsonObject("result").get("orderId").getAsInt();
        // The test expects resuming to run the order check again, which now finds the new order.
        home.pause().resume();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().contains("您有正在进行的订单"));
        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        // The positive button opens the details of exactly the order placed above.
        assertEquals(id, details.getIntent().getExtras().getInt("id"));
    }

    /** The push token the server stand-in keeps for a passenger (it offers no call to read it). */
    private static String ymTokenAtServer(AppServer server, String mobile) throws Exception {
        // The helper depends on the field names passengers and ymToken. Renaming either throws
        // NoSuchFieldException, and an unknown mobile leaves passenger null, so the next line
        // throws NullPointerException.
        Field passengers = AppServer.class.getDeclaredField("passengers");
        passengers.setAccessible(true);
        Object passenger = ((Map<?, ?>) passengers.get(server)).get(mobile);
        Field ymToken = passenger.getClass().getDeclaredField("ymToken");
        ymToken.setAccessible(true);
        return (String) ymToken.get(passenger);
    }
}
