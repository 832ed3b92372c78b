// Stand-in for the cache engine's path helper: the cache lives in the app's cache dir.
package com.cacheengine.core.util;

import android.content.Context;

public class PathUtil {

    public static String getCacheDir(Context context) {
        return context.getCacheDir() + "/cacheengine";
    }
}
