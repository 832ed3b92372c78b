/*
 * Fragment result callback with an empty onStart that dismisses the fragment's progress dialog on
 * every outcome. A failure shows the reply's error text in a dialog attached to the fragment's
 * activity, or a generic network toast when the result is null.
 */
package com.brasato.ebookcar.net;

import com.brasato.ebookcar.base.BaseFragment;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.util.MessageUtil;

/**
 * @Description 带进度条的结果处理类
 */
public class FragmentResultHandler implements ResultCallback {

    private BaseFragment fragment;

    @Override
    public void onStart() {
    }

    public FragmentResultHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseBean result) {
        fragment.dismissProgressDialog();
    }

    @Override
    public void onFailure(BaseBean result) {
        fragment.dismissProgressDialog();

        if (result != null) {
            MessageUtil.showMessageDialog(fragment.getActivity(), result.getError(), true, null);
        } else {
            MessageUtil.showToast("网络服务异常");
        }
    }

    @Override
    public void onError() {
        onFailure(null);
    }

}
