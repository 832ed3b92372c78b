/*
 * Tests OrderManagerActivity, whose first tab lists the passenger's open trips and whose second
 * lists ended ones. Trips are made with trip(), and the driver side's take and flow calls attach a
 * driver or finish a trip. The tests cover rows with and without a driver, the call, message and
 * open actions, pages of twenty with a retried failed page, and leaving before the answer. They
 * also check that a trip cancelled in the opened trip screen is gone from the list on return.
 */
package com.brasato.ebookcar.shunfeng;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 6: the order manager's two tabs of trips. */
public class OrderManagerTest extends ShunFengTestBase {

    /**
     * Takes the fragment at index tab in the manager's list and finds its list view; the tests
     * select tab 1 before asking for it.
     */
    static ListView list(OrderManagerActivity om, int tab) {
        Fragment f = om.getSupportFragmentManager().getFragments().get(tab);
        return (ListView) f.getView().findViewById(R.id.lsv);
    }

    @Test
    public void tabsListOpenAndEndedTripsWithTheDriverToCallAndTheTripToOpen() throws Exception {
        // Three trips: one taken, one taken and finished at price 30, one left waiting. The
        // pending tab therefore has two rows, with the waiting trip at row 0 and no driver and the
        // taken one at row 1.
        int taken = trip();
        int ended = trip();
        trip();
        offer("李师傅", "13800001234", LAT, LNG);
        server.call("/driver/take.do", "id", "" + taken, "driverId", "" + driver);
        server.call("/driver/take.do", "id", "" + ended, "driverId", "" + driver);
        server.call("/driver/flow.do", "id", "" + ended, "flow", "7", "price", "30");

        OrderManagerActivity om = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        ListView pending = list(om, 0);
        until(() -> rows(pending) == 2);
        assertEquals(View.GONE, row(pending, 0).findViewById(R.id.item_lsv_order_manager_rl_driver).getVisibility());
        assertEquals("李师傅", text(row(pending, 1), R.id.item_lsv_order_manager_tv_name));
        assertEquals("尾号1234", text(row(pending, 1), R.id.item_lsv_order_manager_tv_phone));
        click(row(pending, 0), R.id.tiem_lsv_order_manager_iv_phone);
        // A row without a driver has no number, so the phone button starts nothing.
        assertNull(started());
        click(row(pending, 1), R.id.tiem_lsv_order_manager_iv_phone);
        assertEquals("tel:13800001234", started(Intent.ACTION_DIAL).getDataString());
        click(row(pending, 1), R.id.tiem_lsv_order_manager_iv_msg);
        assertEquals("smsto:13800001234", started().getDataString());
        click(row(pending, 1), R.id.item_lsv_order_manager_ll_main);
        Intent open = started(ShunFengOnGoingActivity.class);
        // Tapping the row opens ShunFengOnGoingActivity with the trip's id.
        assertEquals(taken, open.getIntExtra("id", 0));

        tab(om.findViewById(R.id.frag_pra_obj_sliding_tabs), 1);
        ListView done = list(om, 1);
        until(() -> rows(done) == 1);
        // The finished trip's price of 30 shows with the "元" unit on the ended tab.
        assertEquals("30元", text(row(done, 0), R.id.tiem_lsv_order_manager_tv_price));
    }

    @Test
    public void aDriverWithAShortNumberShowsItsLastFour() throws Exception {
        int taken = trip();
        offer("王师傅", "62345678", LAT, LNG);
        server.call("/driver/take.do", "id", "" + taken, "driverId", "" + driver);
        OrderManagerActivity om = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        ListView pending = list(om, 0);
        until(() -> rows(pending) == 1);
        // An eight-digit number still shows its last four, "5678".
        assertEquals("尾号5678", text(row(pending, 0), R.id.item_lsv_order_manager_tv_phone));
    }

    @Test
    public void pagesComeTwentyAtATimeAndAFailedPageIsAskedForAgain() throws Exception {
        // 45 trips, newest first: rows 0 to 19 run from the 45th trip down to the 26th. After the
        // failed load is retried, rows 20 to 39 follow, so there are 40 rows and row 20 is the
        // 25th trip.
        for (int i = 1; i <= 45; i++) trip("第" + i + "次");
        OrderManagerActivity om = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        ListView pending = list(om, 0);
        until(() -> rows(pending) == 20);
        scrollToEndFailingOnce(pending);
        until(() -> rows(pending) > 20);
        assertEquals(40, rows(pending));
        assertEquals("第25次", text(row(pending, 20), R.id.item_lsv_order_manager_tv_time));
    }

    @Test
    public void leavingBeforeTheTripsComeIsSafe() throws Exception {
        trip();
        // The flag is set when a request to the history path gets its answer, so the test can wait
        // for a reply that lands after the activity is destroyed.
        AtomicBoolean answered = answered(AppConfig.SHARE_HISTORY_PATH);
        ActivityController<OrderManagerActivity> om = Robolectric.buildActivity(OrderManagerActivity.class).setup();
        run(200);
        om.pause().stop().destroy();
        // The test passes if that late answer arrives without anything throwing.
        until(answered::get);
    }

    @Test
    public void aTripCancelledFromThePendingTabIsGoneFromItOnReturn() throws Exception {
        trip();
        int taken = trip();
        offer("李师傅", "13800001234", LAT, LNG);
        server.call("/driver/take.do", "id", "" + taken, "driverId", "" + driver);
        OrderManagerActivity om = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        ListView pending = list(om, 0);
        until(() -> rows(pending) == 2);
        run(1000); // a user reads the list: the frame's refresh shows for at least 0.5 s
        // Row 0 is the taken trip, the later of the two, since the list runs newest first.
        click(row(pending, 0), R.id.item_lsv_order_manager_ll_main);
        ShunFengOnGoingActivity og = next(ShunFengOnGoingActivity.class);
        until(() -> "司机已接单".equals(text(og, R.id.sf_onging_commit_describe)));
        menu(og, R.id.layout_cancel);
        cancelWith("行程有变，不需要用车", null);
        until(og::isFinishing);
        // Back on the manager, the cancelled trip drops out of the pending list without the test
        // refreshing it.
        until(() -> rows(pending) == 1);
    }
}
