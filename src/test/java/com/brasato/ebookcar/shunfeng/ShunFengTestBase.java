package com.brasato.ebookcar.shunfeng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.TestSupport;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.home.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import server.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the ride-share tests share: the server stand-in with a logged-in passenger, the passenger's fix
 * near three places, drivers played through the server's driver part, and the taps and reads of a user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShunFengTestBase.Places.class)
public abstract class ShunFengTestBase {

    static final double LAT = 31.8200, LNG = 117.2300;
    AppServer server;
    String token;
    int driver;

    @Before
    public void up() throws Exception {
        server = TestSupport.startServer();
        token = TestSupport.loggedIn(server, "13900001111").get("result").getAsString();
        Places.all.clear();
        Places.add("天鹅湖", LAT, LNG);
        Places.add("大剧院", LAT + 0.0004, LNG);
        Places.add("万达广场", 31.8600, 117.2800);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager slm = shadowOf(lm);
        slm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        slm.simulateLocation(fix);
    }

    @After
    public void down() {
        PayTask.setPaidForTest(false);
        BaseApplication.appInstance.location = null;
        server.stop();
    }

    /** A driver (played through /driver/add.do) who offers a route from (lat, lng); the route's id. */
    int offer(String name, String mobile, double lat, double lng) {
        driver = server.call("/driver/add.do", "name", name, "sex", "1", "mobile", mobile, "licnum", "皖A12345",
                "brand", "大众", "vehicleColor", "白色", "hornor", "5", "useYears", "3", "simg", "/head.png")
                .get("result").getAsInt();
        return server.call("/driver/offerRoute.do", "driverId", "" + driver, "departTime", "明天8点", "passengerCount", "3",
                "departure", name + "的起点", "destination", "万达广场", "depLatiude", "" + lat, "depLongitude", "" + lng,
                "destLatiude", "31.86", "destLongitude", "117.28").get("result").getAsInt();
    }

    /** The passenger's own trip as the server keeps it after a publish; its id. */
    int trip() {
        return trip("2030-01-01 08:30:00");
    }

    int trip(String depTime) {
        return server.call("/shareRoute/passengerReleaseOrder.do", "token", token, "departure", "天鹅湖", "destination", "万达广场",
                "depLatiude", "" + LAT, "depLongitude", "" + LNG, "destLatiude", "31.86", "destLongitude", "117.28",
                "depTime", depTime, "passengerCount", "1", "routeDesc", "").get("result").getAsInt();
    }

    JsonObject detail(int id) {
        return server.call("/shareRoute/getDetailByOrderDetailId.do", "token", token, "orderId", "" + id).getAsJsonObject("result");
    }

    /**
     * Runs the main looper while ms pass in frames of 10 ms. The pull-to-refresh layout animates by
     * re-posting itself at once, which idle() alone would run for ever on a clock that does not move.
     */
    static void run(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; ; t += 10) {
            for (int i = 0; i < 200 && !looper.isIdle(); i++) looper.runOneTask();
            if (t >= ms) return;
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        }
    }

    /** The tab with the index on a sliding tab strip, tapped. */
    static void tab(View strip, int index) {
        ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(index).performClick();
        idle();
    }

    static void idle() {
        run(0);
    }

    /** Runs the looper until the condition holds (the server has answered), for at most 10 s. */
    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            run(10);
            Thread.sleep(5);
        }
        run(10);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, the app's own toast layout or a plain one. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView tv = t == null || t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.msg_tv);
        return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The latest dialog's view with the id, tapped. */
    static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.getWindow().getDecorView().findViewById(id).performClick();
        idle();
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** The list's row at the position, as the list lays it out. */
    static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The passenger's path to the nearby drivers: the home screen (its map takes the fix), the ride-share tab, its card. */
    static NearbyDriverActivity openNearby() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        run(1000);
        tab(home.findViewById(R.id.frag_pra_obj_sliding_tabs), 1);
        final View tab = home.findViewById(R.id.fg_shunfeng_ptr_layout);
        until(() -> ((ListView) tab.findViewById(R.id.fg_shunfeng_listview)).getAdapter() != null);
        click(tab, R.id.fg_xun_fen_ll_nearby_driver);
        NearbyDriverActivity nearby = Robolectric.buildActivity(NearbyDriverActivity.class, started()).setup().get();
        until(() -> rows((ListView) nearby.findViewById(R.id.lsv)) > 0);
        return nearby;
    }

    /** The list's rows, without its load-more footer. */
    static int rows(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    /** The list moved to its last row, then a short finger drag on it, as a user scrolls to see more. */
    static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        run(50);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 100, 300 - i * 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 100, 0));
        run(100);
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The host's geocoder answering from a fixed set of places: by name, or nearest first. */
    @Implements(Geocoder.class)
    public static class Places {
        static final List<Address> all = new ArrayList<>();

        static void add(String name, double lat, double lng) {
            Address a = new Address(Locale.CHINA);
            a.setFeatureName(name);
            a.setAddressLine(0, "合肥市" + name);
            a.setLocality("合肥市");
            a.setLatitude(lat);
            a.setLongitude(lng);
            all.add(a);
        }

        @Implementation
        protected List<Address> getFromLocation(final double lat, final double lng, int max) {
            List<Address> l = new ArrayList<>(all);
            l.sort((x, y) -> Double.compare(Math.hypot(x.getLatitude() - lat, x.getLongitude() - lng),
                    Math.hypot(y.getLatitude() - lat, y.getLongitude() - lng)));
            return l.subList(0, Math.min(max, l.size()));
        }

        @Implementation
        protected void getFromLocationName(String name, int max, double a, double b, double c, double d,
                                           Geocoder.GeocodeListener listener) {
            List<Address> l = new ArrayList<>();
            for (Address x : all) {
                if (name.contains(x.getFeatureName()) && l.size() < max) l.add(x);
            }
            listener.onGeocode(l);
        }
    }
}
