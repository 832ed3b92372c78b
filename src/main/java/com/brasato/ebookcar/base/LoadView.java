/*
 * Callbacks a screen implements to show loading, data, or an error.
 */
package com.brasato.ebookcar.base;

import com.brasato.ebookcar.bean.BaseBean;

public interface LoadView {

	public void showLoading();

	public void showData(BaseBean bean);

	public void hideLoading();

	public void showError(BaseBean bean);

}
