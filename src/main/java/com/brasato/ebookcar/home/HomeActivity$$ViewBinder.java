/*
 * Looks up HomeActivity's views by id in the given source, casts them into the activity's fields
 * and attaches click handlers that forward to HomeActivity.onClick; unbind clears those fields
 * again. Every lookup goes through findRequiredView, so a missing id stops binding with an error
 * that quotes the description string passed with it. Nine views get click handlers: the head
 * image, the name text, six drawer rows and home_rl_head.
 */
package com.brasato.ebookcar.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasato.ebookcar.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. Each listener must therefore be attached
   * before the next lookup reassigns it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.frag_pra_obj_sliding_tabs, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.frag_pra_obj_sliding_tabs, "field 'slidingTabs'");
    view = finder.findRequiredView(source, R.id.frag_pra_obj_sliding_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.frag_pra_obj_sliding_viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.drawlayout_iv_head, "field 'mDrawlayoutIvHead' and method 'onClick'");
    target.mDrawlayoutIvHead = finder.castView(view, R.id.drawlayout_iv_head, "field 'mDrawlayoutIvHead'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap calls onClick once. Every handler calls the same target.onClick,
    // which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.drawlayout_rl_mywallet, "field 'mDrawlayoutRlMywallet' and method 'onClick'");
    target.mDrawlayoutRlMywallet = finder.castView(view, R.id.drawlayout_rl_mywallet, "field 'mDrawlayoutRlMywallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.drawlayout_rl_order, "field 'mDrawlayoutRlOrder' and method 'onClick'");
    target.mDrawlayoutRlOrder = finder.castView(view, R.id.drawlayout_rl_order, "field 'mDrawlayoutRlOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.drawlayout_rl_recommend, "field 'mDrawlayoutRlRecommend' and method 'onClick'");
    target.mDrawlayoutRlRecommend = finder.castView(view, R.id.drawlayout_rl_recommend, "field 'mDrawlayoutRlRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.drawlayout_rl_help, "field 'mDrawlayoutRlHelp' and method 'onClick'");
    target.mDrawlayoutRlHelp = finder.castView(view, R.id.drawlayout_rl_help, "field 'mDrawlayoutRlHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.drawlayout_rl_complain, "field 'mDrawlayoutRlComplain' and method 'onClick'");
    target.mDrawlayoutRlComplain = finder.castView(view, R.id.drawlayout_rl_complain, "field 'mDrawlayoutRlComplain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.drawlayout_rl_setting, "field 'mDrawlayoutRlSetting' and method 'onClick'");
    target.mDrawlayoutRlSetting = finder.castView(view, R.id.drawlayout_rl_setting, "field 'mDrawlayoutRlSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.drawlayout_tv_name, "field 'mDrawlayoutTvName' and method 'onClick'");
    target.mDrawlayoutTvName = finder.castView(view, R.id.drawlayout_tv_name, "field 'mDrawlayoutTvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The phone number view is bound as a field only and gets no click handler.
    view = finder.findRequiredView(source, R.id.drawlayout_tv_phone_number, "field 'mDrawlayoutTvPhoneNumber'");
    target.mDrawlayoutTvPhoneNumber = finder.castView(view, R.id.drawlayout_tv_phone_number, "field 'mDrawlayoutTvPhoneNumber'");
    // home_rl_head has no field and gets only a click handler. onClick has no case for its id, so
    // a tap on it only opens or closes the drawer.
    view = finder.findRequiredView(source, R.id.home_rl_head, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared. Click listeners stay on the views, and home_rl_head has no field
   * to clear.
   */
  @Override public void unbind(T target) {
    target.mDrawerLayout = null;
    target.slidingTabs = null;
    target.viewpager = null;
    target.mDrawlayoutIvHead = null;
    target.mDrawlayoutRlMywallet = null;
    target.mDrawlayoutRlOrder = null;
    target.mDrawlayoutRlRecommend = null;
    target.mDrawlayoutRlHelp = null;
    target.mDrawlayoutRlComplain = null;
    target.mDrawlayoutRlSetting = null;
    target.mDrawlayoutTvName = null;
    target.mDrawlayoutTvPhoneNumber = null;
  }
}
