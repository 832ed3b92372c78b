/*
 * Connects ShunFengPingDanActivity's annotated fields and its onClick handler to views found under
 * the given source. The bind method looks up each required view by id, casts it to the field's
 * type and stores it in the target. It also attaches debouncing click listeners that forward to
 * onClick for the head, phone, message, pay and location-button views. findRequiredView raises an
 * error carrying the quoted description when an id is absent, so every listed id must exist in the
 * layout. The unbind method clears the stored fields, while the click listeners stay attached to
 * their views.
 */
package com.brasato.ebookcar.shunfeng;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasato.ebookcar.R;

public class ShunFengPingDanActivity$$ViewBinder<T extends ShunFengPingDanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error raised when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.sf_onging_mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.sf_onging_mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.sf_onging_iv_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = finder.castView(view, R.id.sf_onging_iv_head, "field 'mIvHead'");
    // Every debouncing listener forwards to the same target.onClick, which switches on the view
    // id. The listener drops further clicks until the main thread's next pass, so a double tap
    // triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sf_onging_tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.sf_onging_tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.sf_onging_iv_sex, "field 'mIvSex'");
    target.mIvSex = finder.castView(view, R.id.sf_onging_iv_sex, "field 'mIvSex'");
    view = finder.findRequiredView(source, R.id.sf_onging_iv_phone, "field 'mIvPhone' and method 'onClick'");
    target.mIvPhone = finder.castView(view, R.id.sf_onging_iv_phone, "field 'mIvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sf_onging_iv_msg, "field 'mIvMsg' and method 'onClick'");
    target.mIvMsg = finder.castView(view, R.id.sf_onging_iv_msg, "field 'mIvMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sf_onging_tv_departure, "field 'mTvDeparture'");
    target.mTvDeparture = finder.castView(view, R.id.sf_onging_tv_departure, "field 'mTvDeparture'");
    view = finder.findRequiredView(source, R.id.sf_onging_tv_destination, "field 'mTvDestination'");
    target.mTvDestination = finder.castView(view, R.id.sf_onging_tv_destination, "field 'mTvDestination'");
    view = finder.findRequiredView(source, R.id.sf_onging_tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.sf_onging_tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.sf_onging_tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.sf_onging_tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.sf_onging_ll_layout, "field 'mLlLayout'");
    target.mLlLayout = finder.castView(view, R.id.sf_onging_ll_layout, "field 'mLlLayout'");
    view = finder.findRequiredView(source, R.id.sf_onging_ll_main, "field 'mLlMain'");
    target.mLlMain = finder.castView(view, R.id.sf_onging_ll_main, "field 'mLlMain'");
    view = finder.findRequiredView(source, R.id.sf_onging_commit_describe, "field 'mTvDescribe'");
    target.mTvDescribe = finder.castView(view, R.id.sf_onging_commit_describe, "field 'mTvDescribe'");
    view = finder.findRequiredView(source, R.id.title_rl_next, "field 'mRlNext'");
    // mRlNext is declared as a plain View, so no cast is needed here.
    target.mRlNext = view;
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onClick'");
    target.mPayBtn = finder.castView(view, R.id.pay_btn, "field 'mPayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The location button is wired to onClick only. No field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.sf_onging_btn_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned. The click listeners set in bind remain on the
   * views.
   */
  @Override public void unbind(T target) {
    target.mMapView = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mIvPhone = null;
    target.mIvMsg = null;
    target.mTvDeparture = null;
    target.mTvDestination = null;
    target.mTvPrice = null;
    target.mTvTime = null;
    target.mLlLayout = null;
    target.mLlMain = null;
    target.mTvDescribe = null;
    target.mRlNext = null;
    target.mPayBtn = null;
  }
}
