// Stand-in for the Umeng push SDK's click tracking: logs the tracked message.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage message) {
        // Only logs here; Umeng's SDK reports the click to its servers.
        Log.d("UTrack", "trackMsgClick " + message.title);
    }
}
