/*
 * Binder used by ButterKnife.bind that finds ten views of PlaceOrderDetailsActivity and assigns
 * each to its field: the route texts, map, driver name and photo, contact icons, title, cancel
 * link and help link. The SMS icon, phone icon, cancel link and help link each get their own
 * debounced listener. All four call the same target.onClick, which tells them apart by view id.
 * unbind nulls every field that bind set.
 */
package com.brasato.ebookcar.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasato.ebookcar.R;

public class PlaceOrderDetailsActivity$$ViewBinder<T extends PlaceOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.departure_tv, "field 'mDepartureTv'");
    target.mDepartureTv = finder.castView(view, R.id.departure_tv, "field 'mDepartureTv'");
    view = finder.findRequiredView(source, R.id.destination_tv, "field 'mDestinationTv'");
    target.mDestinationTv = finder.castView(view, R.id.destination_tv, "field 'mDestinationTv'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    // Every lookup uses findRequiredView, so a layout missing any of these ids throws during bind.
    view = finder.findRequiredView(source, R.id.sms_img, "field 'mSmsImg' and method 'onClick'");
    target.mSmsImg = finder.castView(view, R.id.sms_img, "field 'mSmsImg'");
    // This reuses the view variable just assigned, so the listener goes on the SMS icon.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The phone icon follows the same pattern, and its click reaches onClick with the phone view
    // as the argument.
    view = finder.findRequiredView(source, R.id.phone_img, "field 'mPhoneImg' and method 'onClick'");
    target.mPhoneImg = finder.castView(view, R.id.phone_img, "field 'mPhoneImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // Clicks on the cancel link are routed by onClick to the cancel dialog.
    view = finder.findRequiredView(source, R.id.cancel_order_tv, "field 'mCancelOrderTv' and method 'onClick'");
    target.mCancelOrderTv = finder.castView(view, R.id.cancel_order_tv, "field 'mCancelOrderTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Clicks on the help link lead onClick to open the complaint screen.
    view = finder.findRequiredView(source, R.id.need_help_ll_tv, "field 'mNeedHelpLlTv' and method 'onClick'");
    target.mNeedHelpLlTv = finder.castView(view, R.id.need_help_ll_tv, "field 'mNeedHelpLlTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_img, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.head_img, "field 'mIvHead'");
  }

  /**
   * Nulls all ten fields, including views without listeners. The listeners set in bind stay
   * attached to the views.
   */
  @Override public void unbind(T target) {
    target.mDepartureTv = null;
    target.mDestinationTv = null;
    target.mMapView = null;
    target.mSmsImg = null;
    target.mPhoneImg = null;
    target.mNameTv = null;
    target.mTitleTv = null;
    target.mCancelOrderTv = null;
    target.mNeedHelpLlTv = null;
    target.mIvHead = null;
  }
}
