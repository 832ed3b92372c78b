/*
 * Drives OrderDetailsActivity under Robolectric against the test server from TestSupport. Each
 * test places a taxi order as the logged-in passenger. It may have the registered driver take the
 * order and advance its flow through server calls before or after the screen opens. It then checks
 * the screen's title, visible controls, started intents, toasts and the order the server keeps. A
 * test makes the open screen see server changes either by running 5000 ms of clock or by sending
 * the app's BROADCAST_ACTION. Whether take runs before or after open decides what the first load
 * shows.
 */
package com.brasato.ebookcar.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.TestSupport;
import com.brasato.ebookcar.config.AppConfig;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Following a placed taxi order on its details screen while the driver (the server stand-in) moves it on. */
public class OrderDetailsTest extends TestSupport {

    /**
     * Server id of the driver registered in setUp; every take call sends it as driverId, so all
     * orders in a test go to this one driver.
     */
    private int driverId;
    private OrderDetailsActivity screen;

    @Before
    public void setUp() {
        loggedIn("13800000001");
        // The name, phone and plate given here come back on the screen as the name line, the
        // sms/tel URIs and the plate line.
        driverId = driver("李师傅", "13900000002", "京A12345");
    }

    /** The driver takes the order, then moves it through the flows. */
    private void take(int id, int... flows) {
        // Taking comes first so the flow calls act on an order that already has a driver. Each
        // flow call also sends price 36.5, which the pay sheet shows as "36.5元" in
        // paysAFinishedOrder.
        server.call("/driver/take.do", "id", "" + id, "driverId", "" + driverId);
        for (int flow : flows) {
            server.call("/driver/flow.do", "id", "" + id, "flow", "" + flow, "price", "36.5");
        }
    }

    /** Opens the details screen as BookingTaxiFragment does after placing the order, and waits for the order. */
    private void open(int id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        ActivityController<OrderDetailsActivity> c = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtras(bundle));
        // setup() takes the activity through create, start and resume before get() returns it, so
        // its first order request has already been made.
        screen = c.setup().get();
        // The title starts as the generic details text and changes once the order's state is
        // shown, so waiting for any other title waits for the first load to answer.
        until(() -> !"订单详情".equals(text(screen, R.id.title_tv)));
    }

    private boolean shown(int id) {
        // True for VISIBLE alone; INVISIBLE and GONE both count as not shown.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void followsTheOrderAsTheDriverMovesIt() {
        int id = placeOrder("天安门");
        open(id);
        assertEquals("等待接单", text(screen, R.id.title_tv));
        assertEquals("天安门", text(screen, R.id.departure_tv));
        assertEquals("北京西站", text(screen, R.id.destination_tv));
        // The two trailing spaces belong to the text shown while no driver has the order.
        assertEquals("等待司机接单  ", text(screen, R.id.licnum_tv));
        assertTrue(shown(R.id.progress) && shown(R.id.cancel_order_tv));
        // The map camera target is checked against fixed coordinates to within 1e-6 degrees.
        MapStatus map = ((MapView) screen.findViewById(R.id.mapView)).getMap().getMapStatus();
        assertEquals(39.90, map.target.latitude, 1e-6);
        assertEquals(116.36, map.target.longitude, 1e-6);

        take(id);
        // No broadcast here: after 5000 ms of clock the screen shows the take by itself.
        run(5000);
        until(() -> "司机已接单".equals(text(screen, R.id.title_tv)));
        // Name and service level are split by four spaces; the plate line adds the vehicle's years
        // of use after two spaces.
        assertEquals("李师傅    服务等级5", text(screen, R.id.name_tv));
        assertEquals("京A12345  车辆使用年限: 3", text(screen, R.id.licnum_tv));
        assertEquals("白色 · 大众", text(screen, R.id.vehicle_tv));
        assertFalse(shown(R.id.progress));
        assertTrue(shown(R.id.cancel_order_tv));

        // Flow 6 turns the title to the in-trip state, in which neither cancel nor pay is offered;
        // this time the broadcast, not a clock run, makes the screen reload.
        server.call("/driver/flow.do", "id", "" + id, "flow", "6");
        screen.sendBroadcast(new Intent(AppConfig.BROADCAST_ACTION));
        until(() -> "行程中".equals(text(screen, R.id.title_tv)));
        assertFalse(shown(R.id.cancel_order_tv));
        assertFalse(shown(R.id.pay_tv));

        // Flow 7 with a price finishes the order: pay and evaluate appear, while the paid and
        // already-evaluated markers stay hidden until those steps are done.
        server.call("/driver/flow.do", "id", "" + id, "flow", "7", "price", "36.5");
        run(5000);
        until(() -> "已完成".equals(text(screen, R.id.title_tv)));
        assertFalse(shown(R.id.cancel_order_tv));
        assertTrue(shown(R.id.pay_tv) && shown(R.id.evaluate_tv));
        assertFalse(shown(R.id.already_pay_rl) || shown(R.id.already_evaluate_tv));
    }

    @Test
    public void contactsTheDriverBySmsAndPhone() {
        int id = placeOrder("天安门");
        take(id);
        // The driver takes the order before the screen opens, so the driver's number is there at
        // first load for both buttons.
        open(id);
        click(screen, R.id.sms_img);
        assertEquals("smsto:13900000002", started(Intent.ACTION_VIEW).getDataString());
        click(screen, R.id.phone_img);
        assertEquals("tel:13900000002", started(Intent.ACTION_DIAL).getDataString());
    }

    @Test
    public void cancelsWithTheChosenReason() {
        int id = placeOrder("天安门");
        open(id);
        click(screen, R.id.cancel_order_tv);
        // Both reasons are joined with two spaces into the server's cancelReason, as checked
        // below.
        cancelWith("等待时间太长", "改坐地铁");
        untilToast("取消行程成功");
        // A successful cancel finishes the screen and sends BROADCAST_ACTION as the first
        // broadcast of the test.
        assertTrue(screen.isFinishing());
        assertEquals(AppConfig.BROADCAST_ACTION,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        JsonObject order = server.call("/taxiOrder/getOrderById.do", "token", token, "id", "" + id)
                .getAsJsonObject("result");
        // The server keeps a cancelled order at flow -1.
        assertEquals(-1, order.get("flow").getAsInt());
        assertEquals("等待时间太长  改坐地铁", order.get("cancelReason").getAsString());

        // Reopening the cancelled order shows the cancel layout in place of the detail and route
        // layouts, with the same departure and destination.
        open(id);
        assertEquals("已取消", text(screen, R.id.title_tv));
        assertTrue(shown(R.id.include_order_cancel_ll_main));
        assertFalse(shown(R.id.ll_main_detail) || shown(R.id.ac_order_detail_ll_from_to));
        assertEquals("天安门", text(screen, R.id.include_order_cancel_tv_departure));
        assertEquals("北京西站", text(screen, R.id.include_order_cancel_tv_destination));
    }

    @Test
    public void paysAFinishedOrder() {
        int id = placeOrder("天安门");
        take(id, 7);
        open(id);
        click(screen, R.id.pay_tv);
        // The pay sheet appears after a server round trip, so the test waits for a popup before
        // reading it.
        until(() -> popupWindow() != null);
        PopupWindow first = popupWindow();
        View sheet = popup();
        assertEquals("36.5元", text(sheet, R.id.tempPrice_tv));
        assertEquals("0元", text(sheet, R.id.benfitPrice_tv));
        assertEquals("36.5元", text(sheet, R.id.realPrice_tv));
        assertEquals("36.5", text(sheet, R.id.price_tv));
        // PayTask has not been marked paid yet, so this first attempt fails and the pay button
        // stays.
        click(sheet, R.id.commit_pay_btn);
        untilToast("支付失败");
        assertTrue(shown(R.id.pay_tv));

        // paid this time: the provider's notice reaches the server before the app asks for the order again
        PayTask.setPaidForTest(true);
        server.call("/pay/notify.do", "out_trade_no", "" + id);
        click(screen, R.id.pay_tv);
        // A PopupWindow different from the first proves the second click built a new sheet rather
        // than reusing the failed one.
        until(() -> popupWindow() != first);
        click(popup(), R.id.commit_pay_btn);
        untilToast("支付成功");
        // After success the paid area shows the price without the "元" unit, and the pay button is
        // hidden.
        until(() -> shown(R.id.already_pay_rl));
        assertEquals("36.5", text(screen, R.id.price_tv));
        assertFalse(shown(R.id.pay_tv));
    }

    @Test
    public void ratesTheDriverAndShowsTheRating() {
        int id = placeOrder("天安门");
        take(id, 7);
        open(id);
        click(screen, R.id.evaluate_tv);
        View sheet = popup();
        ((RatingBar) sheet.findViewById(R.id.evaluate_rating_bar)).setRating(4);
        // Checkboxes 1 and 3 add their labels to the detail; checkbox 6 reveals the free-text
        // field, whose text is appended, so detail becomes three parts joined by single spaces.
        click(sheet, R.id.checkbox1);
        click(sheet, R.id.checkbox3);
        click(sheet, R.id.checkbox6);
        EditText other = sheet.findViewById(R.id.other_evaluate_edt);
        assertEquals(View.VISIBLE, other.getVisibility());
        other.setText("空调很舒服");
        click(sheet, R.id.commit_evaluate_btn);
        untilToast("评价成功");
        JsonObject order = server.call("/taxiOrder/getOrderById.do", "token", token, "id", "" + id)
                .getAsJsonObject("result");
        assertEquals("准时到达 服务热情 空调很舒服", order.get("detail").getAsString());
        assertEquals(4, order.get("serviceScore").getAsInt());

        until(() -> shown(R.id.already_evaluate_tv));
        assertFalse(shown(R.id.evaluate_tv));
        click(screen, R.id.already_evaluate_tv);
        // Tapping the already-evaluated label shows the stored rating of 4 read-only.
        assertEquals(4f, ((RatingBar) popup().findViewById(R.id.already_evaluate_rating_bar)).getRating(), 0f);
    }

    @Test
    public void sharesTheTripAndCallsForHelpFromTheMoreMenu() {
        int id = placeOrder("天安门");
        open(id);
        menu(screen, R.id.layout_share);
        // With no driver yet, share only shows a toast and starts nothing.
        assertEquals("司机还未接单，暂无行程信息", toast());
        assertNull(started());

        take(id);
        screen.sendBroadcast(new Intent(AppConfig.BROADCAST_ACTION));
        until(() -> "司机已接单".equals(text(screen, R.id.title_tv)));
        // The expected text embeds departTime exactly as the server holds it, so the test reads it
        // back instead of fixing a time.
        String trip = "本次我的行程:从天安门出发到北京西站,出发时间 "
                + server.call("/taxiOrder/getOrderById.do", "token", token, "id", "" + id)
                .getAsJsonObject("result").get("departTime").getAsString()
                + ",车辆车牌号:京A12345,车身颜色:白色,车辆型号:大众";
        int[] rows = {R.id.ll_share_weixin, R.id.ll_share_qq, R.id.ll_share_sms};
        for (int row : rows) {
            menu(screen, R.id.layout_share);
            click(popup(), row);
            Intent share = started();
            // SMS puts the exact trip text in sms_body with ACTION_SENDTO; the other two rows use
            // ACTION_SEND, whose EXTRA_TEXT needs only contain the trip text.
            if (row == R.id.ll_share_sms) {
                assertEquals(Intent.ACTION_SENDTO, share.getAction());
                assertEquals(trip, share.getStringExtra("sms_body"));
            } else {
                assertEquals(Intent.ACTION_SEND, share.getAction());
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(trip));
            }
        }

        menu(screen, R.id.layout_emergency_help);
        // Emergency help opens the dialer on 110 rather than calling directly.
        assertEquals("tel:110", started(Intent.ACTION_DIAL).getDataString());
    }

    @Test
    public void complainsFromTheHelpLink() {
        int id = placeOrder("天安门");
        open(id);
        click(screen, R.id.need_help_ll_tv);
        // The help link starts ComplainActivity and finishes the details screen.
        ComplainActivity complain = next(ComplainActivity.class);
        assertTrue(screen.isFinishing());
        click(complain, R.id.submit_btn);
        assertEquals("投诉内容不能为空", toast());
        // An empty complaint is refused before any request, so the server's complaint list stays
        // empty.
        assertTrue(server.complaints.isEmpty());

        ((EditText) complain.findViewById(R.id.content_edit)).setText("司机绕路");
        complain.findViewById(R.id.submit_btn).performClick();
        untilToast("提交成功");
        assertTrue(complain.isFinishing());
        assertEquals("" + id, server.complaints.get(0).get("id"));
        // orderType 1 marks a taxi order; the ride-share trip screen sends 2.
        assertEquals("1", server.complaints.get(0).get("orderType"));
        assertEquals("司机绕路", server.complaints.get(0).get("detail"));
    }
}
