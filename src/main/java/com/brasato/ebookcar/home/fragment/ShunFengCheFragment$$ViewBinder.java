/*
 * Binds eight view fields of ShunFengCheFragment to views in its layout and wires four clickable
 * views to the fragment's single onClick, which switches on the clicked id. bind runs from
 * onCreateView through ButterKnife.bind, and each lookup throws with the quoted field or method
 * name when its id is missing. unbind runs from onDestroyView and nulls the eight fields. The
 * fragment's network callbacks and refresh receiver check those fields before touching views. The
 * click listeners stay on the views.
 */
package com.brasato.ebookcar.home.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import co.lujun.androidtagview.TagContainerLayout;

import com.brasato.ebookcar.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ShunFengCheFragment$$ViewBinder<T extends ShunFengCheFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.roadTagLayout = finder.castView(finder.findRequiredView(source, R.id.ac_shunfeng_tag_tagcontainerlayout2, "field 'roadTagLayout'"), R.id.ac_shunfeng_tag_tagcontainerlayout2, "field 'roadTagLayout'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.fg_shunfeng_listview, "field 'listView'"), R.id.fg_shunfeng_listview, "field 'listView'");
    // llYiXiaDan and llMain are declared as plain View, so they are not cast.
    target.llYiXiaDan = finder.findRequiredView(source, R.id.fg_shunfeng_ll_yi_xia_dan, "field 'llYiXiaDan'");
    target.listviewYiXiaDan = finder.castView(finder.findRequiredView(source, R.id.fg_shunfeng_listview_yi_xia_dan, "field 'listviewYiXiaDan'"), R.id.fg_shunfeng_listview_yi_xia_dan, "field 'listviewYiXiaDan'");
    target.scrollview = finder.castView(finder.findRequiredView(source, R.id.fg_shunfeng_ScrollView, "field 'scrollview'"), R.id.fg_shunfeng_ScrollView, "field 'scrollview'");
    target.ptrLayout = finder.castView(finder.findRequiredView(source, R.id.fg_shunfeng_ptr_layout, "field 'ptrLayout'"), R.id.fg_shunfeng_ptr_layout, "field 'ptrLayout'");
    target.llMain = finder.findRequiredView(source, R.id.fg_shunfeng_ll_main, "field 'llMain'");
    target.mIsHaveOngoingOrderTv = finder.castView(finder.findRequiredView(source, R.id.is_have_ongoing_order_tv, "field 'mIsHaveOngoingOrderTv'"), R.id.is_have_ongoing_order_tv, "field 'mIsHaveOngoingOrderTv'");
    // One local is reused for the four click targets, and each target gets its own listener.
    View view;
    view = finder.findRequiredView(source, R.id.cardview_commit_order, "method 'onClick'");
    // A debouncing listener ignores further clicks until the main thread has run its re-enable
    // post, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // Passes the clicked view along, and onClick picks the action from its id.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.loading_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // This id and the three others must match the ids listed in the fragment's @OnClick and its
    // switch cases.
    view = finder.findRequiredView(source, R.id.fg_xun_fen_ll_nearby_driver, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.cardview_order_manager, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The fragment's null checks on listView, llMain and ptrLayout
    // rely on this.
    target.roadTagLayout = null;
    target.listView = null;
    target.llYiXiaDan = null;
    target.listviewYiXiaDan = null;
    target.scrollview = null;
    target.ptrLayout = null;
    target.llMain = null;
    target.mIsHaveOngoingOrderTv = null;
  }
}
