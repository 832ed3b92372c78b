package com.f.cache;

/**
 * 保存缓存的结果回调：success 为是否保存成功，path 为缓存文件的地址
 */
public interface CacheCallback {

    /**
     * Both outcomes arrive through this one method; read success before using path.
     */
    void onResult(boolean success, String path);
}
