/*
 * Static front for a cache engine: each method gets the cache directory for the context from
 * PathUtil and passes it, together with a URL and a path, to the CacheManager singleton for that
 * context. loadCache returns what the manager loads, and saveCache reports through the given
 * callback.
 */
package com.f.cache;

import android.content.Context;

/**
 * 存储管理工具类
 *
 */
public class CacheUtil {

    /**
     * 加载缓存
     *
     * @param url
     * @param assetsPath
     * @param ctx
     * @return
     */
    public static String loadCache(String url, String assetsPath, Context ctx) {
        String cacheDir = getCacheDir(ctx);
        return com.cacheengine.core.manager.CacheManager.getInstance(ctx).loadCache(url, assetsPath, cacheDir);
    }

    /**
     * 保存缓存
     *
     * @param url
     * @param relativePath
     * @param callback
     */
    public static void saveCache(String url, String relativePath, Context ctx, CacheCallback callback) {
        String cacheDir = getCacheDir(ctx);
        com.cacheengine.core.manager.CacheManager.getInstance(ctx).saveCache(url, relativePath, cacheDir, callback);
    }

    /**
     * 获取缓存目录地址
     * @return
     */
    public static String getCacheDir(Context ctx){
        return com.cacheengine.core.util.PathUtil.getCacheDir(ctx);
    }

}
