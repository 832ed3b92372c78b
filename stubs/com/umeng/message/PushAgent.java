// Stand-in for the Umeng push SDK's PushAgent: one per app. register() answers with a device token made once
// per install and kept in its own SharedPreferences file. deliverMessage/clickNotification are the push
// server's part: they hand a UMessage to the app's handlers on the main looper.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean appStarted;
    /**
     * The setters only store these four and nothing here reads them, whereas the real SDK applies
     * them to the notifications it shows.
     */
    private int displayNotificationNumber;
    private int playSound;
    private int playLights;
    private int playVibrate;
    private UmengNotificationClickHandler clickHandler;
    private UmengMessageHandler messageHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("umeng_push_stub", Context.MODE_PRIVATE);
    }

    /**
     * The token is a random UUID made locally once per install, not one issued by the Umeng push
     * service as in the real SDK.
     */
    public void register(final IUmengRegisterCallback callback) {
        String token = getRegistrationId();
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString();
            prefs().edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    public String getRegistrationId() {
        return prefs().getString("device_token", "");
    }

    public void onAppStart() {
        // This only sets a flag, whereas the real call reports the app start for Umeng's push
        // statistics.
        appStarted = true;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setNotificationPlaySound(int mode) {
        playSound = mode;
    }

    public void setNotificationPlayLights(int mode) {
        playLights = mode;
    }

    public void setNotificationPlayVibrate(int mode) {
        playVibrate = mode;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /** 推送到达: custom 消息交给 dealWithCustomMessage, 其余交给 dealWithNotificationMessage */
    public void deliverMessage(final UMessage message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("custom".equals(message.display_type)) {
                    messageHandler.dealWithCustomMessage(context, message);
                } else {
                    messageHandler.dealWithNotificationMessage(context, message);
                }
            }
        });
    }

    /** 用户点击通知 */
    public void clickNotification(final UMessage message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                clickHandler.handleMessage(context, message);
            }
        });
    }
}
