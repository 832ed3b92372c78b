/*
 * Request outcome contract: onStart before sending when the caller asks for it, then onSuccess,
 * onFailure or onError.
 */
package com.brasato.ebookcar.net;

import com.brasato.ebookcar.bean.BaseBean;

/**
 * @Description 网络请求结果处理接口定义
 */
public interface ResultCallback {

    void onStart();

    void onSuccess(BaseBean result);

    void onError();

    void onFailure(BaseBean result);
}
