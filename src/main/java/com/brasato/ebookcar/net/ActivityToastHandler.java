/*
 * Result callback that touches no loading state: success does nothing, and failures are only
 * reported, with the reply's error text in a dialog or, when the result is null as onError passes
 * it, a generic network toast.
 */
package com.brasato.ebookcar.net;

import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.util.MessageUtil;

/**
 * @Description 不带进度条的结果处理类
 */
public class ActivityToastHandler implements ResultCallback {

    private BaseActivity activity;

    @Override
    public void onStart() {
    }

    public ActivityToastHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBean result) {

    }

    @Override
    public void onFailure(BaseBean result) {

        if (result != null) {
            MessageUtil.showMessageDialog(activity, result.getError(), true, null);
        } else {
            MessageUtil.showToast("网络服务异常");
        }
    }

    @Override
    public void onError() {
        onFailure(null);
    }
}
