/*
 * Robolectric tests of the taxi tab on the home screen. Most scenarios build HomeActivity through
 * home(), which sets the location fix and one nearby place first and then waits until the pickup
 * address is shown. They then drive the map, the start and end rows, the now and reservation tabs
 * and the order button, and check the screens, toasts and server records that follow. pick() makes
 * its place the only nearby result and routes it back through the place search, so route tests get
 * their end point from that place's coordinates. The fare tier test skips the map and feeds fixed
 * distances straight into BookingTaxiPopWindow.updatePrice.
 */
package com.brasato.ebookcar.home;

import android.location.Address;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.TestSupport;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.home.fragment.BookingTaxiFragment;
import com.brasato.ebookcar.home.window.BookingTaxiPopWindow;
import com.brasato.ebookcar.login.LoginActivity;
import com.brasato.ebookcar.order.OrderDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The taxi tab: pickup from the fix (job 3), route and fare (job 5), now or reservation (job 6), the order (job 7). */
public class BookingTaxiTest extends TestSupport {

    @Test
    public void pickupFollowsFixDragAndLocateButton() {
        HomeActivity home = home();
        MapView map = (MapView) home.findViewById(R.id.ltd_mapv);
        // Right after setup the map centre has to equal the fix, and the pickup label has to carry
        // the one place given in home().
        assertAt(LAT, LNG, map.getMap().getMapStatus());
        assertEquals("政务中心", text(home, R.id.departure_tv));

        // The new place is set before the drag, because the address assertion after the drag
        // expects it for the moved centre.
        places(place("天鹅湖", LAT + 0.001, LNG));
        drag(map, 100, 400);
        until(() -> "天鹅湖".equals(text(home, R.id.tv_address)));
        // The downward drag is expected to have moved the centre north of the fix.
        assertTrue(map.getMap().getMapStatus().target.latitude > LAT);

        click(home, R.id.ltd_iv_location);
        // The locate button must undo the drag and put the centre back exactly on the fix.
        assertAt(LAT, LNG, map.getMap().getMapStatus());
    }

    @Test
    public void routeBetweenBothEndsShowsTheFare() {
        HomeActivity home = home();
        // 0.179864° of latitude is 20.0 km on the stand-in's great circle: 8.0 + 12.5 × 1.4 + 5 × 2.1
        pick(home, R.id.rl_end_lal_lng, place("北城", LAT + 0.179864, LNG));
        // The fare is shown as text with one decimal, and the fare panel becomes visible once both
        // ends are known.
        assertEquals("36.0", text(home, R.id.dialog_home_tv_ping_che_price));
        assertEquals(View.VISIBLE, home.findViewById(R.id.dialog_ll_main).getVisibility());
    }

    @Test
    public void fareTiersAddUpAtTheirBorders() {
        // The window is built by hand around a fresh LinearLayout, and the price view is looked up
        // in that panel afterwards. The test therefore expects the constructor to place the price
        // view inside the panel it is given.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout panel = new LinearLayout(home);
        BookingTaxiPopWindow window = new BookingTaxiPopWindow(taxiTab(home), panel, new TextView(home));
        TextView price = (TextView) panel.findViewById(R.id.dialog_home_tv_ping_che_price);
        // The distances sit on and just past the tier borders. 2500 m gives the base 8.0; 15000 m
        // adds 12.5 × 1.4 to reach 25.5; 15100 m adds 0.1 × 2.1 = 0.21 and shows 25.7; 25000 m
        // adds 10 × 2.1 to reach 46.5; 26000 m adds another 2.5 for 49.0.
        double[] metres = {2500, 15000, 15100, 25000, 26000};
        String[] fares = {"8.0", "25.5", "25.7", "46.5", "49.0"};
        for (int i = 0; i < metres.length; i++) {
            window.updatePrice(metres[i]);
            // The distance is used as the assertion message, so a failure names the border that
            // broke.
            assertEquals(metres[i] + " m", fares[i], price.getText().toString());
        }
    }

    @Test
    public void reservationRefusesAPastTimeAndShowsAChosenOne() {
        HomeActivity home = home();
        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.tl_2);
        View selectTime = home.findViewById(R.id.ltd_select_time);
        click(tabs.getChildAt(1));
        // Tab 1 of tl_2 is the reservation, and only it shows the time selector.
        assertEquals(View.VISIBLE, selectTime.getVisibility());

        click(selectTime);
        // Day offset 0 at 0:00 is already past whenever the test runs, so it is refused with a
        // toast and the booked time stays empty.
        pickTime(0, 0, 0);
        assertEquals("您无法选择已过去的时间", toast());
        assertEquals("", text(home, R.id.tv_book_time));
        click(selectTime);
        pickTime(1, 8, 30);
        // Day offset 1 with 8 and 30 is rendered as tomorrow at 8:30.
        assertEquals("明天8点30分", text(home, R.id.tv_book_time));

        click(tabs.getChildAt(0));
        // Back on tab 0 the selector is hidden with GONE, not INVISIBLE.
        assertEquals(View.GONE, selectTime.getVisibility());
    }

    @Test
    public void placeOrderLogsInAsksForTimeThenSendsAndOpensTheOrder() {
        HomeActivity home = home();
        pick(home, R.id.rl_start_lal_lng, place("火车站", LAT + 0.01, LNG));
        pick(home, R.id.rl_end_lal_lng, place("大剧院", LAT + 0.05, LNG + 0.02));
        // The fare panel appearing shows that the route between both picks is done; only then is
        // the order button used.
        until(() -> home.findViewById(R.id.dialog_ll_main).getVisibility() == View.VISIBLE);
        View commit = home.findViewById(R.id.rl_commit_order);
        click(commit);
        // Without a login the button opens LoginActivity instead of sending the order.
        started(LoginActivity.class);

        loggedIn("13812345678");
        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.tl_2);
        click(tabs.getChildAt(1));
        click(commit);
        // In reservation mode with no time chosen, the order is refused with a toast.
        assertEquals("请选择预约时间", toast());

        click(tabs.getChildAt(0));
        // The flag for the place-order path is taken before the click, so the wait below sees the
        // reply to this click.
        AtomicBoolean placed = answered(AppConfig.PLACE_ORDER_PATH);
        click(commit);
        until(placed::get);
        // The new order's id reaches the details screen as the int extra id. The test reads that
        // order back from the server and checks the names and destination latitude the app sent.
        int id = next(OrderDetailsActivity.class).getIntent().getExtras().getInt("id");
        JsonObject order = server.call("/taxiOrder/getOrderById.do", "token", token, "id", "" + id).getAsJsonObject("result");
        assertEquals(1, order.get("flow").getAsInt());
        assertEquals("火车站", order.get("departure").getAsString());
        assertEquals("大剧院", order.get("destination").getAsString());
        assertEquals(LAT + 0.05, order.get("destLatiude").getAsDouble(), 1e-9);
    }

    @Test
    public void refusedOrderShowsTheErrorAndThePanelAgain() throws Exception {
        loggedIn("13812345678");
        HomeActivity home = home();
        pick(home, R.id.rl_end_lal_lng, place("大剧院", LAT + 0.05, LNG + 0.02));
        server.stop();
        server = start(); // a server that no longer knows this login
        AtomicBoolean placed = answered(AppConfig.PLACE_ORDER_PATH);
        home.findViewById(R.id.rl_commit_order).performClick();
        // The commit card is hidden synchronously on the click, before any reply arrives.
        assertEquals(View.GONE, home.findViewById(R.id.cardview_commit_order).getVisibility());
        until(placed::get);
        assertTrue(serverError().contains("请先登录"));
        // After the refusal the server's message is shown, and the commit card and the fare panel
        // are visible again.
        assertEquals(View.VISIBLE, home.findViewById(R.id.cardview_commit_order).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.dialog_ll_main).getVisibility());
    }

    /** The home screen at the fix LAT/LNG, once the pickup has been named after the nearest place. */
    static HomeActivity home() {
        // The fix and the single place are set before the activity is built, so they are in place
        // for its first location lookup.
        fix(LAT, LNG);
        places(place("政务中心", LAT, LNG));
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until(() -> "政务中心".equals(text(home, R.id.tv_address)));
        return home;
    }

    /** Taps the start or end row, picks the place from the search screen's nearby list and hands the pick back. */
    static void pick(HomeActivity home, int row, Address place) {
        places(place);
        click(home, row);
        // pickPlace gets null, so the choice is left to the search screen's list, which here holds
        // only this place.
        pickPlace(home, null);
    }

    static BookingTaxiFragment taxiTab(HomeActivity home) {
        // The tab is found by type among the attached fragments. Throwing AssertionError makes a
        // missing tab fail the test instead of returning null.
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BookingTaxiFragment) {
                return (BookingTaxiFragment) fragment;
            }
        }
        throw new AssertionError("no taxi tab");
    }

    static void assertAt(double lat, double lng, MapStatus status) {
        // The 1e-9 degree tolerance means the centre has to equal the point, not just lie near it.
        assertEquals(lat, status.target.latitude, 1e-9);
        assertEquals(lng, status.target.longitude, 1e-9);
    }
}
