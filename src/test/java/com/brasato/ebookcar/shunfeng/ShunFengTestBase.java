package com.brasato.ebookcar.shunfeng;

import android.view.View;
import android.widget.ListView;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.TestSupport;
import com.brasato.ebookcar.home.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * What the ride-share tests share: a logged-in passenger with a fix near three places, and drivers played
 * through the server's driver part.
 */
public abstract class ShunFengTestBase extends TestSupport {

    /**
     * Id of the driver from the latest offer call; each call overwrites it.
     */
    int driver;

    @Before
    public void up() {
        loggedIn("13900001111");
        // 大剧院 lies 0.0004° north of the fix. 万达广场 has the destination coordinates that offer and
        // trip send (31.86, 117.28).
        places(place("天鹅湖", LAT, LNG), place("大剧院", LAT + 0.0004, LNG), place("万达广场", 31.8600, 117.2800));
        // The fix is at 天鹅湖, the departure that trip() publishes.
        fix(LAT, LNG);
    }

    /** A driver (played through /driver/add.do) who offers a route from (lat, lng); the route's id. */
    int offer(String name, String mobile, double lat, double lng) {
        driver = driver(name, mobile, "皖A12345");
        // The departure is named after the driver (for example "李师傅的起点"). Every route ends at
        // 万达广场, the passenger's destination.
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

    /** The passenger's path to the nearby drivers: the home screen (its map takes the fix), the ride-share tab, its card. */
    static NearbyDriverActivity openNearby() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets Home's map take the fix before the tab loads.
        run(1000);
        tab(home.findViewById(R.id.frag_pra_obj_sliding_tabs), 1);
        final View tab = home.findViewById(R.id.fg_shunfeng_ptr_layout);
        // Waits for the tab's first load to be answered. A tap before that opens the nearby
        // drivers with no trip.
        until(() -> ((ListView) tab.findViewById(R.id.fg_shunfeng_listview)).getAdapter() != null);
        click(tab, R.id.fg_xun_fen_ll_nearby_driver);
        // The started intent has to be turned into an activity by hand.
        NearbyDriverActivity nearby = Robolectric.buildActivity(NearbyDriverActivity.class, started()).setup().get();
        until(() -> rows((ListView) nearby.findViewById(R.id.lsv)) > 0);
        return nearby;
    }
}
