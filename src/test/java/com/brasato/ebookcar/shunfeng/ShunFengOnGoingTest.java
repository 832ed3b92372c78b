/*
 * Tests ShunFengOnGoingActivity, the screen that follows one ride-share trip. It shows the trip
 * and, once a driver takes it, the driver with call and message buttons. Its more menu cancels
 * with reasons before the trip starts, refuses to cancel once it has, and offers share, emergency
 * dial and complaint. A finished trip can be paid and rated. Each test sets the trip's state on
 * the server first, then opens the screen through open(), which waits for the matching status
 * line.
 */
package com.brasato.ebookcar.shunfeng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.map.MapView;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.order.ComplainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 7: following a trip, its more menu, paying and rating it. */
public class ShunFengOnGoingTest extends ShunFengTestBase {

    /** The trip's screen as a row of the order manager opens it. */
    static ShunFengOnGoingActivity open(int id, String flowStr) throws Exception {
        // The id goes in as an int extra, as the order manager's row passes it.
        Bundle extras = new Bundle();
        extras.putInt("id", id);
        ShunFengOnGoingActivity og = Robolectric.buildActivity(ShunFengOnGoingActivity.class, new Intent().putExtras(extras)).setup().get();
        // Waits until the status line reads flowStr, so callers get the screen after its first
        // load has shown the expected state.
        until(() -> flowStr.equals(text(og, R.id.sf_onging_commit_describe)));
        return og;
    }

    @Test
    public void showsTheTripAndTheDriverOnceTheyTakeIt() throws Exception {
        int id = trip();
        offer("李师傅", "13800001234", LAT, LNG);
        ShunFengOnGoingActivity og = open(id, "等待接单");
        assertEquals("天鹅湖", text(og, R.id.sf_onging_tv_departure));
        assertEquals("万达广场", text(og, R.id.sf_onging_tv_destination));
        assertEquals("2030-01-01 08:30:00", text(og, R.id.sf_onging_tv_time));
        // Before a driver finishes the trip its price shows as 0元.
        assertEquals("0元", text(og, R.id.sf_onging_tv_price));
        assertEquals(View.GONE, og.findViewById(R.id.sf_onging_rl_driver).getVisibility());
        run(100);
        // After 100 ms the map centres halfway between the departure latitude LAT and the
        // destination's 31.86.
        assertEquals((LAT + 31.86) / 2, ((MapView) og.findViewById(R.id.sf_onging_mapView)).getMap().getMapStatus().target.latitude, 1e-6);

        server.call("/driver/take.do", "id", "" + id, "driverId", "" + driver);
        // Without a broadcast, 5000 ms of clock lets the screen pick up the take.
        run(5000);
        until(() -> "司机已接单".equals(text(og, R.id.sf_onging_commit_describe)));
        assertEquals(View.VISIBLE, og.findViewById(R.id.sf_onging_rl_driver).getVisibility());
        assertEquals("李师傅    服务等级5", text(og, R.id.sf_onging_tv_name));
        assertEquals("皖A12345  车辆使用年限: 3", text(og, R.id.sf_onging_tv_licnum));
        assertEquals("白色 · 大众", text(og, R.id.sf_onging_tv_vehicle));
        click(og, R.id.sf_onging_iv_phone);
        assertEquals("tel:13800001234", started().getDataString());
        click(og, R.id.sf_onging_iv_msg);
        assertEquals("smsto:13800001234", started().getDataString());
    }

    @Test
    public void moreMenuCancelsWithAReasonBeforeArrivalComplainsSharesAndCallsForHelp() throws Exception {
        int id = trip();
        offer("李师傅", "13800001234", LAT, LNG);
        server.call("/driver/take.do", "id", "" + id, "driverId", "" + driver);
        ShunFengOnGoingActivity og = open(id, "司机已接单");
        menu(og, R.id.layout_cancel);
        // The two reasons are joined with two spaces into cancelReason, and the server's flowStr
        // becomes the cancelled state.
        cancelWith("行程有变，不需要用车", "下次再约");
        until(og::isFinishing);
        assertEquals("取消行程成功", toast());
        JsonObject cancelled = detail(id);
        assertEquals("已取消", cancelled.get("flowStr").getAsString());
        assertEquals("行程有变，不需要用车  下次再约", cancelled.get("cancelReason").getAsString());

        int arrived = trip();
        server.call("/driver/take.do", "id", "" + arrived, "driverId", "" + driver);
        // Flow 6 puts the trip in progress, after which the menu's cancel only shows a refusal
        // toast.
        server.call("/driver/flow.do", "id", "" + arrived, "flow", "6");
        ShunFengOnGoingActivity og2 = open(arrived, "行程中");
        menu(og2, R.id.layout_cancel);
        assertEquals("现在不能取消订单", toast());
        menu(og2, R.id.layout_share);
        assertNotNull(popup().findViewById(R.id.ll_share_weixin));
        menu(og2, R.id.layout_emergency_help);
        assertEquals("tel:110", started().getDataString());
        menu(og2, R.id.layout_help);
        Intent complain = started(ComplainActivity.class);
        assertEquals(arrived, complain.getIntExtra("id", 0));
        // The complaint carries this trip's id and orderType 2, and opening it finishes the trip
        // screen.
        assertEquals(2, complain.getIntExtra("orderType", 0));
        assertTrue(og2.isFinishing());
    }

    @Test
    public void aFinishedTripIsPaidAndRated() throws Exception {
        int id = trip();
        offer("李师傅", "13800001234", LAT, LNG);
        server.call("/driver/take.do", "id", "" + id, "driverId", "" + driver);
        // Flow 7 with price 30 finishes the trip, so the sheet shows 30元 with no discount.
        server.call("/driver/flow.do", "id", "" + id, "flow", "7", "price", "30");
        ShunFengOnGoingActivity og = open(id, "已完成");
        assertEquals(View.VISIBLE, og.findViewById(R.id.pay_btn).getVisibility());

        click(og, R.id.pay_btn);
        until(() -> popupWindow() != null);
        PopupWindow first = popupWindow();
        View sheet = popup();
        assertEquals("30元", text(popup(), R.id.tempPrice_tv));
        assertEquals("0元", text(popup(), R.id.benfitPrice_tv));
        assertEquals("30元", text(popup(), R.id.realPrice_tv));
        click(sheet, R.id.commit_pay_btn);
        // PayTask is not marked paid yet, so the first attempt fails.
        untilToast("支付失败");

        // Paid at the pay provider, which tells the server.
        PayTask.setPaidForTest(true);
        server.call("/pay/notify.do", "out_trade_no", "" + id);
        click(og, R.id.pay_btn);
        // A new PopupWindow shows the second pay click built a fresh sheet.
        until(() -> popupWindow() != first);
        click(popup(), R.id.commit_pay_btn);
        untilToast("支付成功");
        until(() -> og.findViewById(R.id.already_pay_rl).getVisibility() == View.VISIBLE);
        assertEquals("30", text(og, R.id.price_tv));

        click(og, R.id.evaluate_btn);
        View rate = popup();
        ((RatingBar) rate.findViewById(R.id.evaluate_rating_bar)).setRating(4);
        click(rate, R.id.checkbox1);
        click(rate, R.id.commit_evaluate_btn);
        untilToast("评价成功");
        until(() -> og.findViewById(R.id.already_evaluate_btn).getVisibility() == View.VISIBLE);
        assertEquals(4, detail(id).get("serviceScore").getAsInt());
        // With only checkbox 1 ticked and no free text, detail is that label followed by one
        // space.
        assertEquals("准时到达 ", detail(id).get("detail").getAsString());
        click(og, R.id.already_evaluate_btn);
        // The already-evaluated button shows the stored rating of 4.
        assertEquals(4f, ((RatingBar) popup().findViewById(R.id.already_evaluate_rating_bar)).getRating(), 0);
    }
}
