/*
 * Connects five view fields of NearbyDriverActivity to views in the given source: bind looks each
 * one up by id through the ButterKnife finder and casts it to the field's type, and unbind sets
 * the same five fields back to null.
 */
package com.brasato.ebookcar.shunfeng;

import android.view.View;

import butterknife.ButterKnife;

import com.brasato.ebookcar.R;

public class NearbyDriverActivity$$ViewBinder<T extends NearbyDriverActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the quoted
    // text names the field in that error.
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
   * Drops every view reference that bind set, so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.lsv = null;
    target.loadListLayout = null;
    target.ptrLayout = null;
    target.LlNoDataNotice = null;
    target.LlNoDataProgress = null;
  }
}
