/*
 * Robolectric tests of the trip list opened from the drawer. setUp logs in one passenger, and each
 * test places orders on the server through the base class as it needs them. It then opens the list
 * with openFromDrawer and checks paging, refresh, the empty notice or retrying a failed page.
 * screen and list are set only by openFromDrawer, and each test calls it before reading them.
 */
package com.brasato.ebookcar.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.TestSupport;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** My trips: the passenger's taxi orders from the drawer, page by page. */
public class MyOrderTest extends TestSupport {

    private MyOrderActivity screen;
    private ListView list;

    @Before
    public void setUp() {
        loggedIn("13800000001");
    }

    /** The drawer's "我的行程" on the home screen, then the list's first load. */
    private void openFromDrawer() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.drawlayout_rl_order);
        screen = next(MyOrderActivity.class);
        list = (ListView) screen.findViewById(R.id.lsv);
        // The clock is advanced 100 ms before the test waits for the loading view to go away.
        run(100);
        until(() -> screen.findViewById(R.id.no_data_progress).getVisibility() == View.GONE);
    }

    private String row(int position, int id) {
        return text(row(list, position), id);
    }

    @Test
    public void listsTheTripsNewestFirstPageByPage() {
        // newest ends as the id of the 21st order, the one expected at the top.
        int newest = 0;
        for (int i = 1; i <= 21; i++) {
            newest = placeOrder("起点" + i);
        }
        openFromDrawer();
        // 21 orders fill one page of 20, newest first; the oldest arrives only after scrolling to
        // the end.
        assertEquals(20, rows(list));
        assertEquals("起点21", row(0, R.id.myorderadapter_tv_departure));
        assertEquals("等待接单", row(0, R.id.myorderadapter_tv_flowStr));

        scrollToEnd(list);
        until(() -> rows(list) == 21);
        assertEquals("起点1", row(20, R.id.myorderadapter_tv_departure));

        // The newest order is cancelled on the server, so after a refresh its row must read as
        // cancelled.
        server.call("/taxiOrder/cancelOrder.do", "token", token, "id", "" + newest, "operator", "1", "reason", "");
        // pull to refresh
        for (int i = 0; i < 30 && list.getFirstVisiblePosition() > 0; i++) {
            drag(list, list.getHeight() * 0.2f, list.getHeight() * 0.8f);
        }
        View ptr = screen.findViewById(R.id.ptr_layout);
        drag(ptr, 10, ptr.getHeight() * 0.8f);
        // Refresh reloads only the first page, so the row count drops back to 20.
        until(() -> rows(list) == 20);
        assertEquals("已取消", row(0, R.id.myorderadapter_tv_flowStr));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = started(OrderDetailsActivity.class);
        assertEquals(newest, detail.getExtras().getInt("id"));
    }

    @Test
    public void showsTheNoticeWhenThereAreNoTrips() {
        openFromDrawer();
        assertEquals(0, rows(list));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_data_notice).getVisibility());
    }

    @Test
    public void asksForAFailedPageAgain() {
        for (int i = 1; i <= 41; i++) {
            placeOrder("起点" + i);
        }
        openFromDrawer();
        Dialog before = ShadowDialog.getLatestDialog();
        // A bad token makes the next page request fail, which shows up as a new dialog. With 41
        // orders, page one holds 起点41 to 起点22, so after the token is restored page two must start
        // with 起点21.
        BaseApplication.instance.loginResultValue = "expired";
        scrollToEnd(list);
        until(() -> ShadowDialog.getLatestDialog() != before);
        BaseApplication.instance.loginResultValue = token;
        scrollToEnd(list);
        until(() -> rows(list) > 20);
        assertEquals("起点21", row(20, R.id.myorderadapter_tv_departure));
    }
}
