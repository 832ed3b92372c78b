package com.brasato.ebookcar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.RequestQueue;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.home.trainfiled.MapSearchActivity;
import com.brasato.ebookcar.util.Md5Utils;
import com.brasato.ebookcar.util.UserInfoPreferences;
import com.brasato.ebookcar.view.UpdateAdDialog;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the server stand-in up for each test, the looper run on a stepped clock, a user's taps,
 * the toasts, dialogs and lists read as a user reads them, and the host's GPS fix and places.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.Places.class)
public abstract class TestSupport {

    /** The host's fix in the tests that give it one. */
    public static final double LAT = 31.8200, LNG = 117.2300;

    /**
     * A new server for each test, set by startServer.
     */
    protected AppServer server;
    /** The token of the passenger last logged in. */
    protected String token;

    @Before
    public void startServer() throws IOException {
        server = start();
        // Places is static, so it is cleared here to keep one test's places out of the next.
        Places.all.clear();
    }

    @After
    public void stopServer() {
        // Static state that outlives a test is reset here: the paid flag and the app's last
        // location.
        PayTask.setPaidForTest(false);
        BaseApplication.appInstance.location = null;
        server.stop();
    }

    /** Starts the server stand-in on 127.0.0.1, points the app at it and grants what a user grants at the prompts. */
    public static AppServer start() throws IOException {
        AppServer server = AppServer.start();
        // Requests built from API_BASE_URL after this line go to the local server.
        AppConfig.API_BASE_URL = server.baseUrl();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return server;
    }

    /** Registers a passenger and saves its login as the login screen does; its token. */
    protected String loggedIn(String mobile) {
        // Registration sends the password as typed; login sends Md5Utils.md5 of it.
        server.call("/passenger/register.do", "name", "张三", "sex", "1", "mobile", mobile,
                "password", "123456", "password2", "123456");
        JsonObject login = server.call("/passenger/login.do", "mobile", mobile, "password", Md5Utils.md5("123456"));
        UserInfoPreferences.putValue("isLogin", true);
        // These are the keys the login screen stores. Each must be in the answer, or getAsString
        // fails on null.
        for (String key : new String[]{"result", "sex", "name", "mobile", "evaluateStar"}) {
            UserInfoPreferences.putValue(key, login.get(key).getAsString());
        }
        UserInfoPreferences.putValue("LoginResult", login.toString());
        // Brings BaseApplication's in-memory login in line with what was just stored.
        BaseApplication.instance.loadLoginResult();
        token = login.get("result").getAsString();
        return token;
    }

    /** A taxi order now from departure to 北京西站 with the params BookingTaxiFragment.placeOrder sends; its id. */
    protected int placeOrder(String departure) {
        // Returns the id as an int, the form the screens take in their extras.
        return server.call(AppConfig.PLACE_ORDER_PATH, "token", token, "passengerDesc", "", "plan", "1",
                "departure", departure, "depLongitude", "116.40", "depLatiude", "39.91",
                "destination", "北京西站", "destLongitude", "116.32", "destLatiude", "39.89")
                .getAsJsonObject("result").get("orderId").getAsInt();
    }

    /** A driver with a white 大众 of 3 years, played through the server's driver part; the driver's id. */
    protected int driver(String name, String mobile, String licnum) {
        return server.call("/driver/add.do", "name", name, "sex", "1", "mobile", mobile, "licnum", licnum,
                "brand", "大众", "vehicleColor", "白色", "hornor", "5", "useYears", "3", "simg", "/head.png")
                .get("result").getAsInt();
    }

    // ---- the main looper ----

    /**
     * Runs the main looper while ms pass in frames of 10 ms. The pull-to-refresh layout animates by
     * re-posting itself at once, which idle() alone would run for ever on a clock that does not move.
     */
    public static void run(long ms) {
        // Each frame runs at most 200 tasks, so a task that re-posts itself at once cannot hold
        // the loop. Then the clock moves 10 ms. For example, run(25) runs frames at 0, 10, 20 and
        // 30 and advances 30 ms; run(0) runs one frame and does not move the clock.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; ; t += 10) {
            for (int i = 0; i < 200 && !looper.isIdle(); i++) looper.runOneTask();
            if (t >= ms) return;
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        }
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        run(0);
    }

    /** Runs the looper until the condition holds (the server has answered), for at most 10 s. */
    public static void until(Callable<Boolean> condition) {
        // Answers arrive on real threads, so the deadline and the sleep use wall time while run()
        // steps the looper.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                run(10);
                Thread.sleep(5);
            }
        } catch (Exception e) {
            // Only exceptions thrown by the condition are wrapped. The timeout's AssertionError is
            // an Error and passes through as it is.
            throw new AssertionError(e);
        }
        // One more frame, so work posted along with the answer has run.
        run(10);
    }

    /** Becomes true once the app's request to path has been answered and its answer handled on the main looper. */
    public static AtomicBoolean answered(String path) {
        AtomicBoolean done = new AtomicBoolean();
        // Must be added before the request finishes. Any later request ending in the same path
        // also sets it.
        BaseApplication.getRequestQueue().addRequestFinishedListener(
                (RequestQueue.RequestFinishedListener<Object>) request -> {
                    if (request.getUrl().endsWith(path)) done.set(true);
                });
        return done;
    }

    // ---- screens the app starts ----

    /** The intent of the screen the app started last, taken (null: none). */
    public static Intent started() {
        // Removes the intent from the recorded starts, so another call gives a different one or
        // null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The same, which must be for the screen of the class. */
    public static Intent started(Class<?> screen) {
        Intent intent = started();
        assertNotNull("no screen was started", intent);
        // Compared by class name, because the intent's component holds only the name.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The same, which must have the action. */
    public static Intent started(String action) {
        Intent intent = started();
        // There is no null check here, so a missing start fails with a NullPointerException, not
        // an assertion.
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** The next screen the app started, which must be of the class, created and resumed. */
    public static <T extends Activity> T next(Class<T> screen) {
        // Built from the started intent, so the screen sees the extras it was sent.
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    // ---- a user's taps and reads ----

    /** A user's tap: the click, then the looper (ButterKnife ignores a click until its re-enabling post has run). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    public static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** The tab with the index on a sliding tab strip, tapped. */
    public static void tab(View strip, int index) {
        // The strip's first child is the row of tab views; index counts from 0.
        click(((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(index));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of the latest toast, the app's own toast layout (its msg_tv) or a plain one. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // A toast without the app's msg_tv falls back to the shadow's text for a plain toast.
        TextView tv = t == null || t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.msg_tv);
        return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Runs the looper until the latest toast says the text. */
    public static void untilToast(String text) {
        until(() -> text.equals(toast()));
    }

    // ---- dialogs and popups ----

    /** The latest dialog's window content. */
    public static View dialog() {
        // Throws if no dialog has been shown yet.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The latest dialog's view with the id, tapped. */
    public static void clickInDialog(int id) {
        click(dialog(), id);
    }

    /** The message of the app's confirm dialog (its tv_message), or null while another dialog (a loading one) is the latest. */
    public static String dialogMessage() {
        TextView message = (TextView) dialog().findViewById(R.id.tv_message);
        return message == null ? null : message.getText().toString();
    }

    /** The text of the dialog that shows the server's error, once the answer has come. */
    public static String serverError() {
        // Checks both the type and that it is showing, since a loading dialog may be the latest
        // first.
        until(() -> ShadowDialog.getLatestDialog() instanceof UpdateAdDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return text(dialog(), R.id.update_ad_tv_content);
    }

    /** The cancel dialog of an order: the reason ticked and the note typed, each where given, then confirmed. */
    public static void cancelWith(String reason, String note) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RadioGroup reasons = (RadioGroup) dialog.findViewById(R.id.radioGroup);
        // Ticks only a button whose text equals the reason exactly. An unknown reason ticks
        // nothing, and the dialog's default stays.
        for (int i = 0; reason != null && i < reasons.getChildCount(); i++) {
            RadioButton button = (RadioButton) reasons.getChildAt(i);
            if (reason.contentEquals(button.getText())) button.performClick();
        }
        if (note != null) ((EditText) dialog.findViewById(R.id.additional_content_edt)).setText(note);
        // Confirms whatever is set; with both arguments null, the dialog's defaults are sent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Turns the time picker's three wheels (day, hour, minute) and taps "确定". */
    public static void pickTime(int day, int hour, int minute) {
        List<View> found = new ArrayList<>();
        collect(dialog(), found);
        int[] values = {day, hour, minute};
        int w = 0;
        for (View v : found) {
            // Pickers take the values in tree order. A fourth picker throws
            // ArrayIndexOutOfBoundsException.
            if (v instanceof NumberPicker) ((NumberPicker) v).setValue(values[w++]);
        }
        for (View v : found) {
            // Every button labelled 确定 anywhere in the dialog is tapped.
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) click(v);
        }
    }

    /**
     * Depth first, parent before children; this order decides which picker gets which value.
     */
    private static void collect(View v, List<View> into) {
        into.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** The popup window shown last (null: none). */
    public static PopupWindow popupWindow() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The content of the popup shown last, which must still show. */
    public static View popup() {
        PopupWindow window = popupWindow();
        // Fails if the popup was already dismissed, and throws if none was shown.
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /** The item of the screen's more menu (the title bar's right button), tapped. */
    public static void menu(Activity a, int item) {
        click(a, R.id.title_rl_next);
        click(popup(), item);
    }

    // ---- lists and fingers ----

    /** The list's row at the position, as the list lays it out. */
    public static View row(ListView list, int position) {
        // Laid out 1080 px wide and 20000 px tall, so far positions get a child view. getChildAt
        // counts from the first visible row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The list's rows, without its load-more footer. */
    public static int rows(ListView list) {
        // getCount includes headers and footers; only footers are taken off.
        return list.getCount() - list.getFooterViewsCount();
    }

    /** The list moved to its last row, then a finger drag up on it, as a user scrolls to see more. */
    public static void scrollToEnd(ListView list) {
        // The 50 ms lets the selection lay out before the drag.
        list.setSelection(list.getCount() - 1);
        run(50);
        // Dragging from 80% to 20% of the height moves the finger up, scrolling toward the end.
        drag(list, list.getHeight() * 0.8f, list.getHeight() * 0.2f);
    }

    /** Scrolls to the list's end while the server cannot be reached (the app toasts so), then again with it back. */
    public static void scrollToEndFailingOnce(ListView list) {
        String base = AppConfig.API_BASE_URL;
        // Port 1 on localhost is an address no server is expected at, so the load fails.
        AppConfig.API_BASE_URL = "http://127.0.0.1:1";
        scrollToEnd(list);
        untilToast("网络服务异常");
        // Restored before the retry. If untilToast fails first, the address stays broken until the
        // next start() sets it.
        AppConfig.API_BASE_URL = base;
        scrollToEnd(list);
    }

    /** A slow finger drag along the view's middle from y0 to y1 (pixels within it), then a second of the looper. */
    public static void drag(View view, float y0, float y1) {
        float x = view.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // All events share downTime t, with moves 20 ms apart. Twenty moves span 400 ms; the up
        // comes at 1000 ms. For example, from 800 to 200 the tenth move is at y = 500.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y1, 0));
        run(1000);
    }

    // ---- the host as a device: a GPS fix and a Geocoder that names places ----

    /** GPS on, with a fix at lat, lng. */
    public static void fix(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Enabled first, so screens that check GPS_PROVIDER find it on.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /** The places the host's Geocoder knows from now on (none: it finds nothing). */
    public static void places(Address... places) {
        // Replaces the whole set; with no arguments it leaves none.
        Places.all.clear();
        Places.all.addAll(Arrays.asList(places));
    }

    public static Address place(String name, double lat, double lng) {
        Address address = new Address(Locale.CHINA);
        address.setFeatureName(name);
        address.setAddressLine(0, "合肥市" + name);
        address.setLocality("合肥市");
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }

    /** In the place search the screen started: the name typed (null: the places nearby), the first row picked and handed back. */
    public static void pickPlace(Activity from, String name) {
        Intent asked = started(MapSearchActivity.class);
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, asked).setup().get();
        ListView list = (ListView) search.findViewById(R.id.mapsa_lsv);
        // Waits until the list has an adapter before typing or picking.
        until(() -> list.getAdapter() != null);
        if (name != null) {
            ((EditText) search.findViewById(R.id.mapsa_input)).setText(name);
            // Lets the work triggered by the text change run before row 0 is read.
            idle();
        }
        // Row 0 must exist, or row() returns null.
        list.performItemClick(row(list, 0), 0, 0);
        assertTrue(search.isFinishing());
        // Hands the result to the caller as Android does on finish; from must be the screen that
        // started the search.
        shadowOf(from).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
    }

    /** The host's Geocoder answering from the places: near a point, nearest first; by name, those it names. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Static and shared by every Geocoder; startServer clears it for each test.
         */
        static final List<Address> all = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            List<Address> l = new ArrayList<>(all);
            // Distance is in plain degrees, so a degree of longitude counts the same as one of
            // latitude.
            l.sort((x, y) -> Double.compare(Math.hypot(x.getLatitude() - lat, x.getLongitude() - lng),
                    Math.hypot(y.getLatitude() - lat, y.getLongitude() - lng)));
            // max caps the count; with fewer places, all of them are returned.
            return l.subList(0, Math.min(max, l.size()));
        }

        /** The places whose name is in the name asked, or holds it. */
        @Implementation
        protected void getFromLocationName(String name, int max, double a, double b, double c, double d,
                                           Geocoder.GeocodeListener listener) {
            List<Address> l = new ArrayList<>();
            for (Address x : all) {
                // Matches either way round: "西站" finds 北京西站, and so does 北京西站东门. At most max
                // places are returned.
                if ((name.contains(x.getFeatureName()) || x.getFeatureName().contains(name)) && l.size() < max) l.add(x);
            }
            // Answers through the listener on the calling thread, before this method returns.
            listener.onGeocode(l);
        }
    }
}
