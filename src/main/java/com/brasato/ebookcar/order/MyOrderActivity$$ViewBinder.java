/*
 * Binder used by ButterKnife.bind that finds the order list, its load-more container, the
 * pull-to-refresh frame and the two empty-state layouts in MyOrderActivity and assigns them to its
 * fields. Every view is looked up with findRequiredView, so a layout missing any of these ids
 * fails during bind, not on first use.
 */
package com.brasato.ebookcar.order;

import android.view.View;

import butterknife.ButterKnife;

import com.brasato.ebookcar.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lsv, "field 'lsv'");
    target.lsv = finder.castView(view, R.id.lsv, "field 'lsv'");
    view = finder.findRequiredView(source, R.id.load_list_layout, "field 'loadListLayout'");
    target.loadListLayout = finder.castView(view, R.id.load_list_layout, "field 'loadListLayout'");
    view = finder.findRequiredView(source, R.id.ptr_layout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptr_layout, "field 'ptrLayout'");
    view = finder.findRequiredView(source, R.id.no_data_notice, "field 'LlNoDataNotice'");
    target.LlNoDataNotice = finder.castView(view, R.id.no_data_notice, "field 'LlNoDataNotice'");
    view = finder.findRequiredView(source, R.id.no_data_progress, "field 'LlNoDataProgress'");
    target.LlNoDataProgress = finder.castView(view, R.id.no_data_progress, "field 'LlNoDataProgress'");
  }

  /**
   * Clears the same five fields that bind set, so the activity no longer holds references to its
   * views.
   */
  @Override public void unbind(T target) {
    target.lsv = null;
    target.loadListLayout = null;
    target.ptrLayout = null;
    target.LlNoDataNotice = null;
    target.LlNoDataProgress = null;
  }
}
