package com.brasato.ebookcar.util;

import android.util.Log;

import com.brasato.ebookcar.config.AppConfig;

/**
 * LogCat 帮助类，可以控制 Log 输出
 */
public class LogUtils {
    /** 带标签打印日志 */
    public static void logWithTag(Object tag, Object msg) {
        // Every method returns right away when ENABLE_LOG is false, so output appears only when the
        // flag is true.
        if (!AppConfig.ENABLE_LOG)
            return;

        // The prefixes let these lines be filtered in logcat.
        Log.i("-==" + tag, "==" + msg);
    }

    public static void logWithMarker(Object tag, Object msg) {
        if (!AppConfig.ENABLE_LOG)
            return;

        // The "-=s=" prefix keeps marker lines apart from ordinary tagged lines.
        Log.i("-=s=" + tag, "==" + msg);
    }

    public static void log(Object msg) {
        if (!AppConfig.ENABLE_LOG)
            return;

        Log.i("-==", "==" + msg);
    }
}
