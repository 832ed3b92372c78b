/*
 * Throttles taps across the whole app with one static timestamp. For example, if the last accepted
 * tap was at 5000 ms, a tap at 5800 ms gives 800 < 1000, so it returns true and leaves the
 * timestamp unchanged.
 */
package com.brasato.ebookcar.util;

/**
 * 防止重复点击
 */
public class FastClickUtil {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime = 0;

    /**
     * 距上一次有效点击不足1秒时返回true（这次点击不算有效点击）
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
