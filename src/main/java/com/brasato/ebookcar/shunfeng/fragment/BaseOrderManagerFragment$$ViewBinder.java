/*
 * Fills the five view fields of a BaseOrderManagerFragment from the inflated layout when
 * ButterKnife.bind runs, and nulls them again on unbind so the fragment keeps no views after its
 * own view is destroyed.
 */
package com.brasato.ebookcar.shunfeng.fragment;

import butterknife.ButterKnife;

import com.brasato.ebookcar.R;

public class BaseOrderManagerFragment$$ViewBinder<T extends BaseOrderManagerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description if the layout lacks that id, so every
   * layout bound to this fragment type must contain all five ids.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.listView = finder.castView(finder.findRequiredView(source, R.id.lsv, "field 'listView'"), R.id.lsv, "field 'listView'");
    target.loadListLayout = finder.castView(finder.findRequiredView(source, R.id.load_list_layout, "field 'loadListLayout'"), R.id.load_list_layout, "field 'loadListLayout'");
    target.ptrLayout = finder.castView(finder.findRequiredView(source, R.id.ptr_layout, "field 'ptrLayout'"), R.id.ptr_layout, "field 'ptrLayout'");
    target.LlNoDataNotice = finder.castView(finder.findRequiredView(source, R.id.no_data_notice, "field 'LlNoDataNotice'"), R.id.no_data_notice, "field 'LlNoDataNotice'");
    target.LlNoDataProgress = finder.castView(finder.findRequiredView(source, R.id.no_data_progress, "field 'LlNoDataProgress'"), R.id.no_data_progress, "field 'LlNoDataProgress'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.loadListLayout = null;
    target.ptrLayout = null;
    target.LlNoDataNotice = null;
    target.LlNoDataProgress = null;
  }
}
