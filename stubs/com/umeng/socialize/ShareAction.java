// Stand-in for the Umeng share SDK's ShareAction: hands the text (and a UMWeb's title, description and
// link) to the system share intent, or to an SMS intent for SHARE_MEDIA.SMS, and reports to the listener
// on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        String body = text == null ? web.toText() : web == null ? text : text + "\n" + web.toText();
        Intent intent;
        // WEIXIN and QQ go to the generic text share intent here, not through those platforms' own
        // SDKs as in the real ShareAction.
        if (platform == SHARE_MEDIA.SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", body);
        } else {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, body);
        }
        Throwable error = null;
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            error = e;
        }
        if (listener == null) {
            return;
        }
        final Throwable failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Here onResult only means an app was started and onCancel never comes, whereas
                // the real SDK reports the platform's actual outcome.
                listener.onStart(platform);
                if (failure == null) {
                    listener.onResult(platform);
                } else {
                    listener.onError(platform, failure);
                }
            }
        });
    }
}
