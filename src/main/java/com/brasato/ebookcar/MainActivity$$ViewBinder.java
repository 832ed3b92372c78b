/*
 * Butter Knife binder for MainActivity: bind looks up the tab strip and the pager by id in the
 * source, failing if either view is missing or of the wrong type, and assigns them to the
 * activity's fields; unbind clears both fields.
 */
package com.brasato.ebookcar;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_pra_obj_sliding_tabs, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.frag_pra_obj_sliding_tabs, "field 'slidingTabs'");
    view = finder.findRequiredView(source, R.id.frag_pra_obj_sliding_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.frag_pra_obj_sliding_viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.slidingTabs = null;
    target.viewpager = null;
  }
}
