package com.brasato.ebookcar.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.TestSupport;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My trips: the passenger's taxi orders from the drawer, page by page. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    private AppServer server;
    private String token;
    private MyOrderActivity screen;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        token = TestSupport.loggedIn(server, "13800000001").get("result").getAsString();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int placeOrder(String departure) {
        return server.call(AppConfig.PLACE_ORDER_PATH, "token", token, "passengerDesc", "", "plan", "1",
                "departure", departure, "depLongitude", "116.40", "depLatiude", "39.91",
                "destination", "北京西站", "destLongitude", "116.32", "destLatiude", "39.89")
                .getAsJsonObject("result").get("orderId").getAsInt();
    }

    /** The drawer's "我的行程" on the home screen, then the list's first load. */
    private void openFromDrawer() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.drawlayout_rl_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen = TestSupport.next(MyOrderActivity.class);
        list = (ListView) screen.findViewById(R.id.lsv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.idleUntil(() -> screen.findViewById(R.id.no_data_progress).getVisibility() == View.GONE);
    }

    private int rows() {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private String row(int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A slow finger drag on the view from y0 to y1 (pixels within it), in steps of 20 ms. */
    private static void drag(View view, float y0, float y1) {
        float x = view.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Swipes up until the list's end shows, then once more, as a user does to see more. */
    private void scrollToEnd() {
        for (int i = 0; i < 30 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            drag(list, list.getHeight() * 0.8f, list.getHeight() * 0.2f);
        }
        drag(list, list.getHeight() * 0.8f, list.getHeight() * 0.2f);
    }

    @Test
    public void listsTheTripsNewestFirstPageByPage() {
        int newest = 0;
        for (int i = 1; i <= 21; i++) {
            newest = placeOrder("起点" + i);
        }
        openFromDrawer();
        assertEquals(20, rows());
        assertEquals("起点21", row(0, R.id.myorderadapter_tv_departure));
        assertEquals("等待接单", row(0, R.id.myorderadapter_tv_flowStr));

        scrollToEnd();
        TestSupport.idleUntil(() -> rows() == 21);
        assertEquals("起点1", row(20, R.id.myorderadapter_tv_departure));

        server.call("/taxiOrder/cancelOrder.do", "token", token, "id", "" + newest, "operator", "1", "reason", "");
        // pull to refresh
        for (int i = 0; i < 30 && list.getFirstVisiblePosition() > 0; i++) {
            drag(list, list.getHeight() * 0.2f, list.getHeight() * 0.8f);
        }
        View ptr = screen.findViewById(R.id.ptr_layout);
        drag(ptr, 10, ptr.getHeight() * 0.8f);
        TestSupport.idleUntil(() -> rows() == 20);
        assertEquals("已取消", row(0, R.id.myorderadapter_tv_flowStr));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newest, detail.getExtras().getInt("id"));
    }

    @Test
    public void showsTheNoticeWhenThereAreNoTrips() {
        openFromDrawer();
        assertEquals(0, rows());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_data_notice).getVisibility());
    }

    @Test
    public void asksForAFailedPageAgain() {
        for (int i = 1; i <= 41; i++) {
            placeOrder("起点" + i);
        }
        openFromDrawer();
        Dialog before = ShadowDialog.getLatestDialog();
        BaseApplication.instance.loginResultValue = "expired";
        scrollToEnd();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        BaseApplication.instance.loginResultValue = token;
        scrollToEnd();
        TestSupport.idleUntil(() -> rows() > 20);
        assertEquals("起点21", row(20, R.id.myorderadapter_tv_departure));
    }
}
