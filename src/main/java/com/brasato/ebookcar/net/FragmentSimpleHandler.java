/*
 * Fragment result callback that dismisses the progress dialog only on success; failures and errors
 * leave the dialog as it is and only report, with the reply's error text in a dialog over the
 * fragment's activity, or a generic network toast for a null result.
 */
package com.brasato.ebookcar.net;

import com.brasato.ebookcar.base.BaseFragment;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.util.MessageUtil;

/**
 * @Description 少进度条结果处理类
 */
public class FragmentSimpleHandler implements ResultCallback {

    private BaseFragment fragment;

    @Override
    public void onStart() {
    }

    public FragmentSimpleHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseBean result) {
        fragment.dismissProgressDialog();
    }

    @Override
    public void onFailure(BaseBean result) {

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
