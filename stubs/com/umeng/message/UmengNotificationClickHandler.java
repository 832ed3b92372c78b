// Stand-in for the Umeng push SDK's notification click handler: dispatches on the message's after_open
// and does the plain Android thing for each.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage message) {
        if ("go_url".equals(message.after_open)) {
            openUrl(context, message);
        } else if ("go_activity".equals(message.after_open)) {
            openActivity(context, message);
        } else if ("go_custom".equals(message.after_open)) {
            dealWithCustomAction(context, message);
        } else {
            launchApp(context, message);
        }
    }

    public void launchApp(Context context, UMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openUrl(Context context, UMessage message) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(message.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openActivity(Context context, UMessage message) {
        // The message's extra map is not put on the intent here, whereas the real SDK adds it to
        // the intent as extras.
        Intent intent = new Intent().setClassName(context, message.activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void dealWithCustomAction(Context context, UMessage message) {
        // 自定义动作由应用自己处理
    }
}
