/*
 * Tests the home screen's ride-share tab. The tab lists nearby drivers' routes and reloads on pull
 * or on the app's broadcast. It shows whether the passenger has a trip, and its cards open
 * publish, order manager and nearby drivers, passing the trip along when there is one. Two more
 * tests cover a failed first load, a broadcast while the tab's fragment has no view, and a reload
 * answered after Home is destroyed. Each passes if nothing throws.
 */
package com.brasato.ebookcar.shunfeng;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.home.HomeActivity;
import com.brasato.ebookcar.shareroute.AddShareRouteActivity;
import com.brasato.ebookcar.shunfeng.bean.HisOrderByPassengerIdResultBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 1: the home screen's ride-share tab. */
public class ShunFengTabTest extends ShunFengTestBase {

    @Test
    public void tabShowsRoutesAndTripRefreshesAndOpensItsCards() throws Exception {
        // One route 0.01 degrees north and one far away; the tab lists only the near one.
        offer("李师傅", "13800001234", LAT + 0.01, LNG);
        offer("远方", "13800005678", 39.9, 116.4);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        run(1000);
        tab(home.findViewById(R.id.frag_pra_obj_sliding_tabs), 1);
        final ListView routes = (ListView) home.findViewById(R.id.fg_shunfeng_listview);
        until(() -> routes.getAdapter() != null);
        assertEquals(1, routes.getAdapter().getCount());
        assertEquals("李师傅", text(home, R.id.item_lsv_nearby_driver_tv_name));
        assertEquals("当前无出行计划", text(home, R.id.is_have_ongoing_order_tv));

        // Another driver near, then a pull to refresh.
        offer("王师傅", "95511", LAT, LNG + 0.01); // a short number shows its last four
        ((PtrFrameLayout) home.findViewById(R.id.fg_shunfeng_ptr_layout)).autoRefresh();
        // The reload follows the pull after about 1 s, so 1100 ms pass before the count is
        // checked.
        run(1100);
        until(() -> routes.getAdapter().getCount() == 2);
        // 95511 is shorter than a phone number yet still shows its last four, 5511, and the new
        // route sits at row 0.
        assertEquals("尾号5511", text(row(routes, 0), R.id.item_lsv_nearby_driver_tv_phone));
        run(1500);

        // The passenger's trip is kept; the app's refresh broadcast reloads the tab.
        trip();
        // The broadcast reloads the tab, which now reports a trip and lists it in the second list.
        home.sendBroadcast(new Intent(AppConfig.BROADCAST_ACTION));
        run(1200);
        until(() -> "当前有出行计划".equals(text(home, R.id.is_have_ongoing_order_tv)));
        ListView mine = (ListView) home.findViewById(R.id.fg_shunfeng_listview_yi_xia_dan);
        assertEquals("天鹅湖", text(row(mine, 0), R.id.item_lsv_order_manager_tv_departure));

        View tab = home.findViewById(R.id.fg_shunfeng_ptr_layout);
        click(tab, R.id.cardview_commit_order);
        started(AddShareRouteActivity.class);
        click(tab, R.id.cardview_order_manager);
        started(OrderManagerActivity.class);
        click(tab, R.id.fg_xun_fen_ll_nearby_driver);
        Intent nearby = started(NearbyDriverActivity.class);
        // The nearby screen receives the passenger's trip bean, here with destination 万达广场.
        assertEquals("万达广场", ((HisOrderByPassengerIdResultBean) nearby.getSerializableExtra("HisOrderByPassengerIdResultBean")).getDestination());
        // A road tag opens the nearby drivers too.
        ((ViewGroup) home.findViewById(R.id.ac_shunfeng_tag_tagcontainerlayout2)).getChildAt(0).performClick();
        assertEquals("万达广场", ((HisOrderByPassengerIdResultBean) started(NearbyDriverActivity.class)
                .getSerializableExtra("HisOrderByPassengerIdResultBean")).getDestination());
        // Nothing else was started besides the activities checked above.
        assertNull(started());
    }

    /** Before any load has answered the nearby drivers open with no trip; a refresh while the tab has no view is ignored. */
    @Test
    public void nearbyDriversOpenBeforeALoadAndARefreshWithoutTheViewIsIgnored() {
        String base = AppConfig.API_BASE_URL;
        // Nothing listens on port 1 of localhost, so the tab's load fails and shows the network
        // error toast.
        AppConfig.API_BASE_URL = "http://127.0.0.1:1";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tab(home.findViewById(R.id.frag_pra_obj_sliding_tabs), 1);
        untilToast("网络服务异常");
        click(home.findViewById(R.id.fg_shunfeng_ptr_layout), R.id.fg_xun_fen_ll_nearby_driver);
        // With no load answered, the nearby screen opens with a null trip bean.
        assertNull(started(NearbyDriverActivity.class).getSerializableExtra("HisOrderByPassengerIdResultBean"));
        // The base URL is restored before the broadcast so later requests use the real test server
        // again.
        AppConfig.API_BASE_URL = base;
        FragmentManager fm = home.getSupportFragmentManager();
        // The tag follows FragmentPagerAdapter's naming for page 1; detaching it leaves the tab
        // without a view when the broadcast arrives.
        fm.beginTransaction().detach(fm.findFragmentByTag("android:switcher:" + R.id.frag_pra_obj_sliding_viewpager + ":1")).commitNow();
        home.sendBroadcast(new Intent(AppConfig.BROADCAST_ACTION));
        run(200);
    }

    /** A pull to refresh, and Home is closed before the reload (1 s later) is answered. */
    @Test
    public void aReloadAnsweredAfterHomeClosedIsDropped() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        tab(home.get().findViewById(R.id.frag_pra_obj_sliding_tabs), 1);
        until(() -> home.get().findViewById(R.id.fg_shunfeng_ll_main).getVisibility() == View.VISIBLE);
        ((PtrFrameLayout) home.get().findViewById(R.id.fg_shunfeng_ptr_layout)).autoRefresh();
        run(300);
        // Home is destroyed 300 ms after the pull, before the reload about 1 s later.
        home.pause().stop().destroy();
        // The flag is registered before the reload is sent, so it catches that reload's answer,
        // which arrives after Home is gone.
        AtomicBoolean reloaded = answered(AppConfig.SHUN_FENG_CHE_PATH);
        run(1000);
        until(reloaded::get);
    }
}
