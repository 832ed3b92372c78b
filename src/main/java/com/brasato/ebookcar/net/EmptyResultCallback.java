/*
 * Callback whose methods all do nothing, for requests whose outcome is ignored; onError forwards
 * to the empty onFailure, so errors are dropped silently.
 */
package com.brasato.ebookcar.net;

import com.brasato.ebookcar.bean.BaseBean;

/**
 * @Description 专用于不用处理返回结果的情况
 */
public class EmptyResultCallback implements ResultCallback {

    public EmptyResultCallback() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(BaseBean result) {

    }

    @Override
    public void onFailure(BaseBean result) {
    }

    @Override
    public void onError() {
        onFailure(null);
    }
}
