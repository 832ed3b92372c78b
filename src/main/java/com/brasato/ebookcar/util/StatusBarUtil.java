/*
 * A builder for the status bar icon colour. with wraps an activity, setDarkIcons picks the colour,
 * and apply writes it to the window's decor view. apply changes only the light-status-bar flag and
 * keeps every other system UI flag as it was.
 */
package com.brasato.ebookcar.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏图标颜色：StatusBarUtil.with(activity).setDarkIcons(true).apply()
 */
public class StatusBarUtil {

    private Activity activity;
    private boolean darkIcons;

    private StatusBarUtil(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtil with(Activity activity) {
        return new StatusBarUtil(activity);
    }

    /**
     * true 为深色图标（用于浅色状态栏），false 为浅色图标
     */
    public StatusBarUtil setDarkIcons(boolean darkIcons) {
        this.darkIcons = darkIcons;
        return this;
    }

    /**
     * 6.0 以下系统不能改图标颜色，不做处理
     */
    public void apply() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // The current flags are read first, so flags set elsewhere are kept.
        int flags = decorView.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing the bit gives light icons.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
