// Stand-in for the Umeng push SDK's message handler: a notification message is shown as an Android
// notification with the message's title and text; custom messages are left to the app.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    private static final String CHANNEL_ID = "umeng_push";
    private static int notificationId;

    public void dealWithNotificationMessage(Context context, UMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(++notificationId, getNotification(context, message));
    }

    public Notification getNotification(Context context, UMessage message) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        // No content intent is set, so a tap never reaches the click handler, unlike Umeng's SDK.
        return builder.setContentTitle(message.title)
                .setContentText(message.text)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true)
                .build();
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
        // 自定义消息由应用自己处理
    }
}
