/*
 * Drives two push messages and a click through the push agent and checks what the app does with
 * each. A notification always appears. A broadcast goes out only when the message carries extras.
 * A click starts the home screen. The shadow notification manager and the application's broadcast
 * list both grow across the whole test, so the counts in later steps include earlier deliveries.
 * Each delivery is followed by idle() so that posted work has run before anything is checked.
 */
package com.brasato.ebookcar;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.home.HomeActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import static com.brasato.ebookcar.TestSupport.idle;
import static com.brasato.ebookcar.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages as the push service hands them to BaseApplication's handlers. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * Builds a message with a fixed text and the given title; extra may be null, which the first
     * step uses to show that no broadcast is sent.
     */
    private static UMessage message(String title, HashMap<String, String> extra) {
        UMessage m = new UMessage();
        m.title = title;
        m.text = "您的司机已接单";
        m.extra = extra;
        return m;
    }

    @Test
    public void notificationShowsBroadcastsWithExtrasAndClickOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        PushAgent push = PushAgent.getInstance(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // without extras: shown, nothing sent
        push.deliverMessage(message("行程提醒", null));
        idle();
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("行程提醒", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(0, shadowOf(app).getBroadcastIntents().size());

        // with extras: shown and BROADCAST_ACTION sent, so open lists and order screens reload
        HashMap<String, String> extra = new HashMap<>();
        extra.put("orderId", "1");
        push.deliverMessage(message("订单状态", extra));
        idle();
        // Two means the second message was posted next to the first rather than replacing it.
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The list holds every broadcast since the test began, so exactly one means this message
        // sent it and the first sent none.
        assertEquals(1, sent.size());
        assertEquals(AppConfig.BROADCAST_ACTION, sent.get(0).getAction());
        assertTrue(ShadowToast.showedCustomToast("来通知直接处理,不点击", R.id.msg_tv));

        // a click opens HomeActivity in a new task
        push.clickNotification(message("订单状态", extra));
        idle();
        Intent opened = started(HomeActivity.class);
        // A nonzero mask shows the new-task bit is set among the intent's flags, whatever other
        // flags are there.
        assertNotEquals(0, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(ShadowToast.showedCustomToast("点击umeng通知后的处理", R.id.msg_tv));
    }
}
