/*
 * Binds OrderManagerActivity's tab strip and pager fields by id through the ButterKnife finder,
 * casting each view and throwing if either is missing; unbind sets both fields back to null.
 */
package com.brasato.ebookcar.shunfeng;

import android.view.View;

import butterknife.ButterKnife;

import com.brasato.ebookcar.R;

public class OrderManagerActivity$$ViewBinder<T extends OrderManagerActivity> implements ButterKnife.ViewBinder<T> {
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
