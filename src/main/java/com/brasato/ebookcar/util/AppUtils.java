/*
 * Reads the app's versionCode through the application instance, so callers need no Context of
 * their own.
 */
package com.brasato.ebookcar.util;

import com.brasato.ebookcar.base.BaseApplication;

public class AppUtils {

    /**
     * 当前应用的versionCode
     */
    public static int getVersionCode() {
        return ImageLoader2.getVersionCode(BaseApplication.instance);
    }
}
