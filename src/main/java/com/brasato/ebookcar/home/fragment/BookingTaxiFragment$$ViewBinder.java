/*
 * Binds the booking fragment's layout views to its fields and routes several clicks to its onClick
 * method. bind runs once per inflated view tree: it looks up each required id, casts it where the
 * field has a narrower type, and stores it on the target. It also attaches click listeners that
 * all call the same target.onClick. unbind nulls the seventeen view fields so the fragment stops
 * holding the destroyed views.
 */
package com.brasato.ebookcar.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.flyco.tablayout.SegmentTabLayout;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.view.WaveView;

/**
 * The type parameter lets the same binder serve BookingTaxiFragment or any subclass of it, since
 * only fields declared there are touched.
 */
public class BookingTaxiFragment$$ViewBinder<T extends BookingTaxiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root passed to ButterKnife.bind; every lookup below searches under it,
   * and the order of lookups has no effect on the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so a renamed
    // or removed id surfaces at bind time, not as a later null.
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.departure_tv, "field 'departureTv'");
    target.departureTv = finder.castView(view, R.id.departure_tv, "field 'departureTv'");
    view = finder.findRequiredView(source, R.id.destination_tv, "field 'destinationTv'");
    target.destinationTv = finder.castView(view, R.id.destination_tv, "field 'destinationTv'");
    view = finder.findRequiredView(source, R.id.ltd_select_time, "field 'ltdSelectTime' and method 'onClick'");
    // ltdSelectTime is declared as a plain View, so no cast is needed; the same holds for
    // llSegmentTabLayout, llCenter and ivCenterIcon.
    target.ltdSelectTime = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before forwarding, so onClick is not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names follow the @Bind declarations rather than the ids, e.g. tv_address fills
    // tvStartAddress and tv_coach fills tvEndAddress.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvStartAddress'");
    target.tvStartAddress = finder.castView(view, R.id.tv_address, "field 'tvStartAddress'");
    view = finder.findRequiredView(source, R.id.tv_coach, "field 'tvEndAddress'");
    target.tvEndAddress = finder.castView(view, R.id.tv_coach, "field 'tvEndAddress'");
    view = finder.findRequiredView(source, R.id.iv_waveview, "field 'waveView'");
    target.waveView = finder.castView(view, R.id.iv_waveview, "field 'waveView'");
    view = finder.findRequiredView(source, R.id.ltd_tv_center, "field 'ltdTvCenter'");
    target.ltdTvCenter = finder.castView(view, R.id.ltd_tv_center, "field 'ltdTvCenter'");
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tlPlanType'");
    target.tlPlanType = finder.castView(view, R.id.tl_2, "field 'tlPlanType'");
    view = finder.findRequiredView(source, R.id.tv_book_time, "field 'tvBookTime'");
    target.tvBookTime = finder.castView(view, R.id.tv_book_time, "field 'tvBookTime'");
    view = finder.findRequiredView(source, R.id.ltd_mapv, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.ltd_mapv, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.ll_dialog_home_order, "field 'llDialogHomeOrder'");
    target.llDialogHomeOrder = finder.castView(view, R.id.ll_dialog_home_order, "field 'llDialogHomeOrder'");
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'llRouteInput'");
    target.llRouteInput = finder.castView(view, R.id.linearLayout2, "field 'llRouteInput'");
    view = finder.findRequiredView(source, R.id.ll_segment_tabLayout, "field 'llSegmentTabLayout'");
    target.llSegmentTabLayout = view;
    view = finder.findRequiredView(source, R.id.ll_center, "field 'llCenter'");
    target.llCenter = view;
    view = finder.findRequiredView(source, R.id.ltd_btn_center, "field 'vBtnCenter' and method 'onClick'");
    target.vBtnCenter = finder.castView(view, R.id.ltd_btn_center, "field 'vBtnCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ltd_iv_center, "field 'ivCenterIcon'");
    target.ivCenterIcon = view;
    // These last three ids only get a click listener and no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.rl_start_lal_lng, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_end_lal_lng, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ltd_iv_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are reset; the click listeners stay on the views, which are discarded with the
   * view tree anyway.
   */
  @Override public void unbind(T target) {
    target.llAddress = null;
    target.departureTv = null;
    target.destinationTv = null;
    target.ltdSelectTime = null;
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.waveView = null;
    target.ltdTvCenter = null;
    target.tlPlanType = null;
    target.tvBookTime = null;
    target.mMapView = null;
    target.llDialogHomeOrder = null;
    target.llRouteInput = null;
    target.llSegmentTabLayout = null;
    target.llCenter = null;
    target.vBtnCenter = null;
    target.ivCenterIcon = null;
  }
}
