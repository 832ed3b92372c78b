// Stand-in for the Umeng analytics SDK: logs page resume/pause.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onResume(Context context) {
        // Only logs here; Umeng's SDK records the page session.
        Log.d("MobclickAgent", "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", "onPause " + context.getClass().getName());
    }
}
