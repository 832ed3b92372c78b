/*
 * Connects PayActivity's layout to its fields. bind looks up each view by id in source, casts it
 * to the field's type and stores it on the target, and unbind clears those twelve fields again.
 * Four of the views also get a DebouncingOnClickListener that forwards the click to
 * target.onClick: the three payment-option rows and the pay button. One handler therefore serves
 * all four and tells them apart by view id. bind must run before the activity touches any of the
 * fields.
 */
package com.brasato.ebookcar.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasato.ebookcar.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from source, and castView throws if the view is
   * not of the field's type. A layout that lacks any of these ids therefore fails here, not later
   * through a null field. The single local view is reused for each lookup, so each listener is
   * attached right after its own lookup, while view still refers to that row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_tv_total_price, "field 'vTvTotalPrice'");
    target.vTvTotalPrice = finder.castView(view, R.id.pay_tv_total_price, "field 'vTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.pay_rl_content, "field 'vRlContent'");
    target.vRlContent = finder.castView(view, R.id.pay_rl_content, "field 'vRlContent'");
    view = finder.findRequiredView(source, R.id.pay_iv_balance, "field 'vIvBalance'");
    target.vIvBalance = finder.castView(view, R.id.pay_iv_balance, "field 'vIvBalance'");
    view = finder.findRequiredView(source, R.id.pay_tv_total_price_bottom, "field 'vTvPriceBottom'");
    target.vTvPriceBottom = finder.castView(view, R.id.pay_tv_total_price_bottom, "field 'vTvPriceBottom'");
    view = finder.findRequiredView(source, R.id.pay_btn_balance, "field 'vBtnBalance'");
    target.vBtnBalance = finder.castView(view, R.id.pay_btn_balance, "field 'vBtnBalance'");
    view = finder.findRequiredView(source, R.id.pay_tv_balance, "field 'vTvBalance'");
    target.vTvBalance = finder.castView(view, R.id.pay_tv_balance, "field 'vTvBalance'");
    view = finder.findRequiredView(source, R.id.pay_rl_balance, "field 'vRlBalance' and method 'onClick'");
    target.vRlBalance = finder.castView(view, R.id.pay_rl_balance, "field 'vRlBalance'");
    // After it accepts a click, the debouncing listener posts a re-enable and ignores any click
    // that arrives before that runs. It then calls doClick, which passes the clicked view to
    // PayActivity.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_btn_zhifubao, "field 'vBtnZhifubao'");
    target.vBtnZhifubao = finder.castView(view, R.id.pay_btn_zhifubao, "field 'vBtnZhifubao'");
    view = finder.findRequiredView(source, R.id.pay_rl_zhifubao, "field 'vRlZhifubao' and method 'onClick'");
    target.vRlZhifubao = finder.castView(view, R.id.pay_rl_zhifubao, "field 'vRlZhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_btn_weixingzhifu, "field 'vBtnWeixingzhifu'");
    target.vBtnWeixingzhifu = finder.castView(view, R.id.pay_btn_weixingzhifu, "field 'vBtnWeixingzhifu'");
    view = finder.findRequiredView(source, R.id.pay_rl_weixingpay, "field 'vRlWeixingpay' and method 'onClick'");
    target.vRlWeixingpay = finder.castView(view, R.id.pay_rl_weixingpay, "field 'vRlWeixingpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_btn_2pay, "field 'vBtnPay' and method 'onClick'");
    target.vBtnPay = finder.castView(view, R.id.pay_btn_2pay, "field 'vBtnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.vTvTotalPrice = null;
    target.vRlContent = null;
    target.vIvBalance = null;
    target.vTvPriceBottom = null;
    target.vBtnBalance = null;
    target.vTvBalance = null;
    target.vRlBalance = null;
    target.vBtnZhifubao = null;
    target.vRlZhifubao = null;
    target.vBtnWeixingzhifu = null;
    target.vRlWeixingpay = null;
    target.vBtnPay = null;
  }
}
