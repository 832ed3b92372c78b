package com.brasato.ebookcar.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.TestSupport;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.home.fragment.BookingTaxiFragment;
import com.brasato.ebookcar.home.trainfiled.MapSearchActivity;
import com.brasato.ebookcar.home.window.BookingTaxiPopWindow;
import com.brasato.ebookcar.login.LoginActivity;
import com.brasato.ebookcar.order.OrderDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The taxi tab: pickup from the fix (job 3), route and fare (job 5), now or reservation (job 6), the order (job 7). */
@RunWith(RobolectricTestRunner.class)
public class BookingTaxiTest {

    static final double LAT = 31.8200, LNG = 117.2300;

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
    public void pickupFollowsFixDragAndLocateButton() {
        HomeActivity home = home();
        MapView map = (MapView) home.findViewById(R.id.ltd_mapv);
        assertAt(LAT, LNG, map.getMap().getMapStatus());
        assertEquals("政务中心", text(home, R.id.departure_tv));

        places(place("天鹅湖", LAT + 0.001, LNG));
        drag(map, 0, 300);
        TestSupport.idleUntil(() -> "天鹅湖".equals(text(home, R.id.tv_address)));
        assertTrue(map.getMap().getMapStatus().target.latitude > LAT);

        tap(home.findViewById(R.id.ltd_iv_location));
        assertAt(LAT, LNG, map.getMap().getMapStatus());
    }

    @Test
    public void routeBetweenBothEndsShowsTheFare() {
        HomeActivity home = home();
        // 0.179864° of latitude is 20.0 km on the stand-in's great circle: 8.0 + 12.5 × 1.4 + 5 × 2.1
        pick(home, R.id.rl_end_lal_lng, place("北城", LAT + 0.179864, LNG));
        assertEquals("36.0", text(home, R.id.dialog_home_tv_ping_che_price));
        assertEquals(View.VISIBLE, home.findViewById(R.id.dialog_ll_main).getVisibility());
    }

    @Test
    public void fareTiersAddUpAtTheirBorders() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout panel = new LinearLayout(home);
        BookingTaxiPopWindow window = new BookingTaxiPopWindow(taxiTab(home), panel, new TextView(home));
        TextView price = (TextView) panel.findViewById(R.id.dialog_home_tv_ping_che_price);
        double[] metres = {2500, 15000, 15100, 25000, 26000};
        String[] fares = {"8.0", "25.5", "25.7", "46.5", "49.0"};
        for (int i = 0; i < metres.length; i++) {
            window.updatePrice(metres[i]);
            assertEquals(metres[i] + " m", fares[i], price.getText().toString());
        }
    }

    @Test
    public void reservationRefusesAPastTimeAndShowsAChosenOne() {
        HomeActivity home = home();
        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.tl_2);
        View selectTime = home.findViewById(R.id.ltd_select_time);
        tap(tabs.getChildAt(1));
        assertEquals(View.VISIBLE, selectTime.getVisibility());

        tap(selectTime);
        choose(ShadowDialog.getLatestDialog(), 0, 0, 0);
        assertEquals("您无法选择已过去的时间", toastText());
        assertEquals("", text(home, R.id.tv_book_time));
        tap(selectTime);
        choose(ShadowDialog.getLatestDialog(), 1, 8, 30);
        assertEquals("明天8点30分", text(home, R.id.tv_book_time));

        tap(tabs.getChildAt(0));
        assertEquals(View.GONE, selectTime.getVisibility());
    }

    @Test
    public void placeOrderLogsInAsksForTimeThenSendsAndOpensTheOrder() {
        HomeActivity home = home();
        pick(home, R.id.rl_start_lal_lng, place("火车站", LAT + 0.01, LNG));
        pick(home, R.id.rl_end_lal_lng, place("大剧院", LAT + 0.05, LNG + 0.02));
        TestSupport.idleUntil(() -> home.findViewById(R.id.dialog_ll_main).getVisibility() == View.VISIBLE);
        View commit = home.findViewById(R.id.rl_commit_order);
        tap(commit);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        String token = TestSupport.loggedIn(server, "13812345678").get("result").getAsString();
        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.tl_2);
        tap(tabs.getChildAt(1));
        tap(commit);
        assertEquals("请选择预约时间", toastText());

        tap(tabs.getChildAt(0));
        AtomicBoolean placed = HomeShellTest.answered(AppConfig.PLACE_ORDER_PATH);
        tap(commit);
        TestSupport.idleUntil(placed::get);
        int id = TestSupport.next(OrderDetailsActivity.class).getIntent().getExtras().getInt("id");
        JsonObject order = server.call("/taxiOrder/getOrderById.do", "token", token, "id", "" + id).getAsJsonObject("result");
        assertEquals(1, order.get("flow").getAsInt());
        assertEquals("火车站", order.get("departure").getAsString());
        assertEquals("大剧院", order.get("destination").getAsString());
        assertEquals(LAT + 0.05, order.get("destLatiude").getAsDouble(), 1e-9);
    }

    @Test
    public void refusedOrderShowsTheErrorAndThePanelAgain() throws Exception {
        TestSupport.loggedIn(server, "13812345678");
        HomeActivity home = home();
        pick(home, R.id.rl_end_lal_lng, place("大剧院", LAT + 0.05, LNG + 0.02));
        server.stop();
        server = TestSupport.startServer(); // a server that no longer knows this login
        AtomicBoolean placed = HomeShellTest.answered(AppConfig.PLACE_ORDER_PATH);
        home.findViewById(R.id.rl_commit_order).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.cardview_commit_order).getVisibility());
        TestSupport.idleUntil(placed::get);
        assertTrue(allText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先登录"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.cardview_commit_order).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.dialog_ll_main).getVisibility());
    }

    // ---- the host as a device: a GPS fix and a Geocoder that names places (issue 10 needs the same) ----

    /** GPS on with a fix at lat/lng, and the host's Geocoder naming these places from now on. */
    static void hostAt(double lat, double lng, Address... places) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        places(places);
    }

    /** What the host's Geocoder answers from now on, near any point and for any name. */
    static void places(Address... places) {
        shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Arrays.asList(places));
    }

    static Address place(String name, double lat, double lng) {
        Address address = new Address(Locale.CHINA);
        address.setFeatureName(name);
        address.setAddressLine(0, "合肥市" + name);
        address.setLocality("合肥市");
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }

    /** The home screen at the fix LAT/LNG, once the pickup has been named after the nearest place. */
    static HomeActivity home() {
        hostAt(LAT, LNG, place("政务中心", LAT, LNG));
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.idleUntil(() -> "政务中心".equals(text(home, R.id.tv_address)));
        return home;
    }

    /** Taps the start or end row, picks the place from the search screen's nearby list and hands the pick back. */
    static void pick(HomeActivity home, int row, Address place) {
        places(place);
        tap(home.findViewById(row));
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, request).setup().get();
        final ListView list = (ListView) search.findViewById(R.id.mapsa_lsv);
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        shadowOf(list).performItemClick(0);
        ShadowActivity shadow = shadowOf(search);
        shadowOf(home).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static BookingTaxiFragment taxiTab(HomeActivity home) {
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BookingTaxiFragment) {
                return (BookingTaxiFragment) fragment;
            }
        }
        throw new AssertionError("no taxi tab");
    }

    /** A finger drag of dx, dy pixels on the map. */
    static void drag(View map, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        float[][] path = {{100, 100}, {100 + dx / 2, 100 + dy / 2}, {100 + dx, 100 + dy}, {100 + dx, 100 + dy}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], path[i][0], path[i][1], 0));
        }
    }

    /** Turns the three wheels of the time picker and confirms. */
    static void choose(Dialog picker, int day, int hour, int minute) {
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        int[] values = {day, hour, minute};
        for (int i = 0; i < 3; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
        }
        tap(root.getChildAt(0));
    }

    /** A user's tap: the click, then the main looper idled (ButterKnife ignores a click until its post has run). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, also of the app's own toasts with their custom view. */
    static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : allText(view);
    }

    static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(allText(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    static void assertAt(double lat, double lng, MapStatus status) {
        assertEquals(lat, status.target.latitude, 1e-9);
        assertEquals(lng, status.target.longitude, 1e-9);
    }
}
