/*
 * Result callback that shows the activity's loading state when a request starts and hides it on
 * every outcome. A failure with a parsed reply shows its error text in a dialog; a transport error
 * or an unparseable reply arrives as null and shows a generic network toast.
 */
package com.brasato.ebookcar.net;

import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.util.MessageUtil;

/**
 * @Description 带进度条的结果处理类
 */
public class ActivityProgressHandler implements ResultCallback {

    private BaseActivity activity;

    @Override
    public void onStart() {
        activity.showLoading();
    }

    public ActivityProgressHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBean result) {
        activity.hideLoading();
    }

    @Override
    public void onFailure(BaseBean result) {
        activity.hideLoading();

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
