package com.brasato.ebookcar.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.TestSupport;
import com.brasato.ebookcar.config.AppConfig;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Following a placed taxi order on its details screen while the driver (the server stand-in) moves it on. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    private AppServer server;
    private String token;
    private String driverId;
    private OrderDetailsActivity screen;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        token = TestSupport.loggedIn(server, "13800000001").get("result").getAsString();
        driverId = server.call("/driver/add.do", "name", "李师傅", "sex", "1", "mobile", "13900000002",
                "licnum", "京A12345", "brand", "大众", "vehicleColor", "白色", "hornor", "5", "useYears", "3",
                "simg", "/d.png").get("result").getAsString();
    }

    @After
    public void tearDown() {
        PayTask.setPaidForTest(false);
        server.stop();
    }

    /** Places a taxi order now with the params BookingTaxiFragment.placeOrder sends; returns its id. */
    private int placeOrder() {
        return server.call(AppConfig.PLACE_ORDER_PATH, "token", token, "passengerDesc", "", "plan", "1",
                "departure", "天安门", "depLongitude", "116.40", "depLatiude", "39.91",
                "destination", "北京西站", "destLongitude", "116.32", "destLatiude", "39.89")
                .getAsJsonObject("result").get("orderId").getAsInt();
    }

    private void driver(int id, int... flows) {
        server.call("/driver/take.do", "id", "" + id, "driverId", driverId);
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
        screen = c.setup().get();
        TestSupport.idleUntil(() -> !"订单详情".equals(text(R.id.title_tv)));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A tap; the looper then runs, as ButterKnife re-enables clicks through a post. */
    private void click(int id) {
        clickIn(screen.getWindow().getDecorView(), id);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View popup() {
        PopupWindow window = latestPopup();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    private static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text; MessageUtil.showToast puts it in its own view's msg_tv. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.msg_tv)).getText().toString();
    }

    static void toast(String text) {
        TestSupport.idleUntil(() -> text.equals(toastText()));
    }

    @Test
    public void followsTheOrderAsTheDriverMovesIt() {
        int id = placeOrder();
        open(id);
        assertEquals("等待接单", text(R.id.title_tv));
        assertEquals("天安门", text(R.id.departure_tv));
        assertEquals("北京西站", text(R.id.destination_tv));
        assertEquals("等待司机接单  ", text(R.id.licnum_tv));
        assertTrue(shown(R.id.progress) && shown(R.id.cancel_order_tv));
        MapStatus map = ((MapView) screen.findViewById(R.id.mapView)).getMap().getMapStatus();
        assertEquals(39.90, map.target.latitude, 1e-6);
        assertEquals(116.36, map.target.longitude, 1e-6);

        driver(id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestSupport.idleUntil(() -> "司机已接单".equals(text(R.id.title_tv)));
        assertEquals("李师傅    服务等级5", text(R.id.name_tv));
        assertEquals("京A12345  车辆使用年限: 3", text(R.id.licnum_tv));
        assertEquals("白色 · 大众", text(R.id.vehicle_tv));
        assertFalse(shown(R.id.progress));
        assertTrue(shown(R.id.cancel_order_tv));

        server.call("/driver/flow.do", "id", "" + id, "flow", "6");
        screen.sendBroadcast(new Intent(AppConfig.BROADCAST_ACTION));
        TestSupport.idleUntil(() -> "行程中".equals(text(R.id.title_tv)));
        assertFalse(shown(R.id.cancel_order_tv));
        assertFalse(shown(R.id.pay_tv));

        server.call("/driver/flow.do", "id", "" + id, "flow", "7", "price", "36.5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestSupport.idleUntil(() -> "已完成".equals(text(R.id.title_tv)));
        assertFalse(shown(R.id.cancel_order_tv));
        assertTrue(shown(R.id.pay_tv) && shown(R.id.evaluate_tv));
        assertFalse(shown(R.id.already_pay_rl) || shown(R.id.already_evaluate_tv));
    }

    @Test
    public void contactsTheDriverBySmsAndPhone() {
        int id = placeOrder();
        driver(id);
        open(id);
        click(R.id.sms_img);
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("smsto:13900000002", sms.getDataString());
        click(R.id.phone_img);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
    }

    @Test
    public void cancelsWithTheChosenReason() {
        int id = placeOrder();
        open(id);
        click(R.id.cancel_order_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup reasons = dialog.findViewById(R.id.radioGroup);
        for (int i = 0; i < reasons.getChildCount(); i++) {
            RadioButton reason = (RadioButton) reasons.getChildAt(i);
            if ("等待时间太长".contentEquals(reason.getText())) {
                reason.performClick();
            }
        }
        ((EditText) dialog.findViewById(R.id.additional_content_edt)).setText("改坐地铁");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("取消行程成功");
        assertTrue(screen.isFinishing());
        assertEquals(AppConfig.BROADCAST_ACTION,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        JsonObject order = server.call("/taxiOrder/getOrderById.do", "token", token, "id", "" + id)
                .getAsJsonObject("result");
        assertEquals(-1, order.get("flow").getAsInt());
        assertEquals("等待时间太长  改坐地铁", order.get("cancelReason").getAsString());

        open(id);
        assertEquals("已取消", text(R.id.title_tv));
        assertTrue(shown(R.id.include_order_cancel_ll_main));
        assertFalse(shown(R.id.ll_main_detail) || shown(R.id.ac_order_detail_ll_from_to));
        assertEquals("天安门", text(R.id.include_order_cancel_tv_departure));
        assertEquals("北京西站", text(R.id.include_order_cancel_tv_destination));
    }

    @Test
    public void paysAFinishedOrder() {
        int id = placeOrder();
        driver(id, 7);
        open(id);
        click(R.id.pay_tv);
        TestSupport.idleUntil(() -> latestPopup() != null);
        PopupWindow first = latestPopup();
        View sheet = popup();
        assertEquals("36.5元", ((TextView) sheet.findViewById(R.id.tempPrice_tv)).getText().toString());
        assertEquals("0元", ((TextView) sheet.findViewById(R.id.benfitPrice_tv)).getText().toString());
        assertEquals("36.5元", ((TextView) sheet.findViewById(R.id.realPrice_tv)).getText().toString());
        assertEquals("36.5", ((TextView) sheet.findViewById(R.id.price_tv)).getText().toString());
        clickIn(sheet, R.id.commit_pay_btn);
        toast("支付失败");
        assertTrue(shown(R.id.pay_tv));

        // paid this time: the provider's notice reaches the server before the app asks for the order again
        PayTask.setPaidForTest(true);
        server.call("/pay/notify.do", "out_trade_no", "" + id);
        click(R.id.pay_tv);
        TestSupport.idleUntil(() -> latestPopup() != first);
        clickIn(popup(), R.id.commit_pay_btn);
        toast("支付成功");
        TestSupport.idleUntil(() -> shown(R.id.already_pay_rl));
        assertEquals("36.5", text(R.id.price_tv));
        assertFalse(shown(R.id.pay_tv));
    }

    @Test
    public void ratesTheDriverAndShowsTheRating() {
        int id = placeOrder();
        driver(id, 7);
        open(id);
        click(R.id.evaluate_tv);
        View sheet = popup();
        ((RatingBar) sheet.findViewById(R.id.evaluate_rating_bar)).setRating(4);
        clickIn(sheet, R.id.checkbox1);
        clickIn(sheet, R.id.checkbox3);
        clickIn(sheet, R.id.checkbox6);
        EditText other = sheet.findViewById(R.id.other_evaluate_edt);
        assertEquals(View.VISIBLE, other.getVisibility());
        other.setText("空调很舒服");
        clickIn(sheet, R.id.commit_evaluate_btn);
        toast("评价成功");
        JsonObject order = server.call("/taxiOrder/getOrderById.do", "token", token, "id", "" + id)
                .getAsJsonObject("result");
        assertEquals("准时到达 服务热情 空调很舒服", order.get("detail").getAsString());
        assertEquals(4, order.get("serviceScore").getAsInt());

        TestSupport.idleUntil(() -> shown(R.id.already_evaluate_tv));
        assertFalse(shown(R.id.evaluate_tv));
        click(R.id.already_evaluate_tv);
        assertEquals(4f, ((RatingBar) popup().findViewById(R.id.already_evaluate_rating_bar)).getRating(), 0f);
    }

    @Test
    public void sharesTheTripAndCallsForHelpFromTheMoreMenu() {
        int id = placeOrder();
        open(id);
        click(R.id.title_rl_next);
        clickIn(popup(), R.id.layout_share);
        assertEquals("司机还未接单，暂无行程信息", toastText());
        assertNull(shadowOf(screen).getNextStartedActivity());

        driver(id);
        screen.sendBroadcast(new Intent(AppConfig.BROADCAST_ACTION));
        TestSupport.idleUntil(() -> "司机已接单".equals(text(R.id.title_tv)));
        String trip = "本次我的行程:从天安门出发到北京西站,出发时间 "
                + server.call("/taxiOrder/getOrderById.do", "token", token, "id", "" + id)
                .getAsJsonObject("result").get("departTime").getAsString()
                + ",车辆车牌号:京A12345,车身颜色:白色,车辆型号:大众";
        int[] rows = {R.id.ll_share_weixin, R.id.ll_share_qq, R.id.ll_share_sms};
        for (int row : rows) {
            click(R.id.title_rl_next);
            clickIn(popup(), R.id.layout_share);
            clickIn(popup(), row);
            Intent share = shadowOf(screen).getNextStartedActivity();
            if (row == R.id.ll_share_sms) {
                assertEquals(Intent.ACTION_SENDTO, share.getAction());
                assertEquals(trip, share.getStringExtra("sms_body"));
            } else {
                assertEquals(Intent.ACTION_SEND, share.getAction());
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(trip));
            }
        }

        click(R.id.title_rl_next);
        clickIn(popup(), R.id.layout_emergency_help);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:110", call.getDataString());
    }

    @Test
    public void complainsFromTheHelpLink() {
        int id = placeOrder();
        open(id);
        click(R.id.need_help_ll_tv);
        ComplainActivity complain = TestSupport.next(ComplainActivity.class);
        complain.findViewById(R.id.submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("投诉内容不能为空", toastText());
        assertTrue(server.complaints.isEmpty());

        ((EditText) complain.findViewById(R.id.content_edit)).setText("司机绕路");
        complain.findViewById(R.id.submit_btn).performClick();
        toast("提交成功");
        assertTrue(complain.isFinishing());
        assertEquals("" + id, server.complaints.get(0).get("id"));
        assertEquals("1", server.complaints.get(0).get("orderType"));
        assertEquals("司机绕路", server.complaints.get(0).get("detail"));
    }
}
