/*
 * Tests NearbyDriverActivity, which lists drivers' routes near the passenger's position, and the
 * join flow from a row. Routes are offered on the server with offer() before the screen opens. The
 * list shows ten rows a page, loads more at the end, reloads on pull and retries a failed
 * load-more. Joining without a trip of one's own leads to AddShareRouteActivity with the route id,
 * and publishing there joins that route.
 */
package com.brasato.ebookcar.shunfeng;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.shareroute.AddShareRouteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;

/** Job 4: the nearby drivers' routes; job 3: joining one from its row. */
public class NearbyDriverTest extends ShunFengTestBase {

    static String name(ListView list, int position) {
        return text(row(list, position), R.id.item_lsv_nearby_driver_tv_name);
    }

    @Test
    public void routesNearTheFixComeTenAPageMoreAtTheEndAndRefresh() throws Exception {
        // Twelve drivers each 0.001 degrees further north plus one far away at (39.9, 116.4). Row
        // 0 is 司机11 and row 11 司机0, the reverse of the offer order, and the far route never shows.
        // 司机11's number ends in 1021, its last four.
        for (int i = 0; i < 12; i++) offer("司机" + i, "138000010" + (10 + i), LAT + 0.001 * i, LNG);
        offer("远方", "13800009999", 39.9, 116.4);
        NearbyDriverActivity nearby = openNearby();
        ListView list = (ListView) nearby.findViewById(R.id.lsv);
        assertEquals(10, rows(list));
        assertEquals("司机11", name(list, 0));
        assertEquals("尾号1021", text(row(list, 0), R.id.item_lsv_nearby_driver_tv_phone));
        scrollToEnd(list);
        until(() -> rows(list) == 12);
        assertEquals("司机0", name(list, 11));

        offer("新司机", "13800002222", LAT, LNG);
        ((PtrFrameLayout) nearby.findViewById(R.id.ptr_layout)).autoRefresh();
        // After the pull the newest driver heads the list and the count returns to one page of
        // ten.
        until(() -> "新司机".equals(name(list, 0)));
        assertEquals(10, rows(list));
    }

    @Test
    public void withoutAFixTheCodeSaysSo() {
        Bundle extras = new Bundle();
        // A null trip bean leaves no position to search around, so the screen shows a toast
        // instead of a list.
        extras.putSerializable("HisOrderByPassengerIdResultBean", null);
        Robolectric.buildActivity(NearbyDriverActivity.class, new Intent().putExtras(extras)).setup();
        run(200);
        assertEquals("无定位信息", toast());
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        // 25 routes at one point: the first page holds 司机24 down to 司机15, so after the failed load
        // is retried row 10 is 司机14.
        for (int i = 0; i < 25; i++) offer("司机" + i, "138000010" + (10 + i), LAT, LNG);
        NearbyDriverActivity nearby = openNearby();
        ListView list = (ListView) nearby.findViewById(R.id.lsv);
        scrollToEndFailingOnce(list);
        until(() -> rows(list) > 10);
        assertEquals("司机14", name(list, 10));
    }

    @Test
    public void joiningARouteAsksToPublishFirstThenJoins() throws Exception {
        int route = offer("李师傅", "13800001234", LAT, LNG);
        NearbyDriverActivity nearby = openNearby();
        ListView list = (ListView) nearby.findViewById(R.id.lsv);
        click(row(list, 0), R.id.item_lsv_nearby_driver_btn_commit);
        // The first dialog confirms the join; since the passenger has no trip yet, the server's
        // answer leads to a second dialog asking them to publish one.
        assertEquals("是否确定拼单", dialogMessage());
        clickInDialog(R.id.btn_ok);
        until(() -> "请先发布行程".equals(dialogMessage()));
        clickInDialog(R.id.btn_ok);
        Intent publish = started(AddShareRouteActivity.class);
        // The route id travels to the publish screen under "id", so publishing there joins that
        // route.
        assertEquals(route, publish.getIntExtra("id", 0));

        AddShareRouteActivity add = Robolectric.buildActivity(AddShareRouteActivity.class, publish).setup().get();
        run(10);
        click(add, R.id.destination_ll);
        pickPlace(add, "万达广场");
        click(add, R.id.passengerCount_ll);
        click(popup(), R.id.rl_one);
        click(add, R.id.departTime_ll);
        pickTime(2, 7, 5);
        click(add, R.id.commit_public_btn);
        until(add::isFinishing);
        assertEquals("拼单成功", toast());
        // The passenger's newest kept trip carries the joined route's id as routeId.
        assertEquals(route, server.call("/shareRoute/getHisOrderByPassengerId.do", "token", token, "pageNo", "1",
                "pageSize", "20", "history", "1").getAsJsonArray("result").get(0).getAsJsonObject().get("routeId").getAsInt());

        // With a trip of their own, the same button joins at once.
        ShadowToast.reset();
        // The toast reset above lets untilToast match only the toast from this second join.
        click(row(list, 0), R.id.item_lsv_nearby_driver_btn_commit);
        clickInDialog(R.id.btn_ok);
        untilToast("拼单成功");
    }
}
