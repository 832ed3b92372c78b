/*
 * Connects the views of the share-route screen to AddShareRouteActivity's fields and sends their
 * clicks to it. bind finds each of seventeen views in the given source by resource id, casts it to
 * the field's widget type and stores it on the target. Seven of those views also get a debouncing
 * click listener that forwards to target.onClick, where a switch on the view id picks the action.
 * unbind clears the same seventeen fields, so bind has to run before the activity reads any of
 * them.
 */
package com.brasato.ebookcar.shareroute;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.brasato.ebookcar.R;

public class AddShareRouteActivity$$ViewBinder<T extends com.brasato.ebookcar.shareroute.AddShareRouteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, plus the method for clickable views, which
   * ButterKnife puts into the error it raises when the id is not in source. castView uses the same
   * description when the view is not of the field's type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mDepartureTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.departure_tv, "field 'mDepartureTv'"), R.id.departure_tv, "field 'mDepartureTv'");
    // One local is reused for every clickable view, so the same instance fills the field and also
    // receives the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.departure_ll, "field 'mDepartureLl' and method 'onClick'");
    target.mDepartureLl = (LinearLayout) finder.castView(view, R.id.departure_ll, "field 'mDepartureLl'");
    // The debouncing listener drops a rapid repeat click. It then hands the clicked view to
    // target.onClick, whose switch on the view id decides what happens, so every listener here can
    // be identical.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    target.mDestinationTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.destination_tv, "field 'mDestinationTv'"), R.id.destination_tv, "field 'mDestinationTv'");
    view = (View) finder.findRequiredView(source, R.id.destination_ll, "field 'mDestinationLl' and method 'onClick'");
    target.mDestinationLl = (LinearLayout) finder.castView(view, R.id.destination_ll, "field 'mDestinationLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    target.mPassengerCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.passengerCount_tv, "field 'mPassengerCountTv'"), R.id.passengerCount_tv, "field 'mPassengerCountTv'");
    view = (View) finder.findRequiredView(source, R.id.passengerCount_ll, "field 'mPassengerCountLl' and method 'onClick'");
    target.mPassengerCountLl = (LinearLayout) finder.castView(view, R.id.passengerCount_ll, "field 'mPassengerCountLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    target.mDepartTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.departTime_tv, "field 'mDepartTimeTv'"), R.id.departTime_tv, "field 'mDepartTimeTv'");
    view = (View) finder.findRequiredView(source, R.id.departTime_ll, "field 'mDepartTimeLl' and method 'onClick'");
    target.mDepartTimeLl = (LinearLayout) finder.castView(view, R.id.departTime_ll, "field 'mDepartTimeLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    target.mRouteDescTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.routeDesc_tv, "field 'mRouteDescTv'"), R.id.routeDesc_tv, "field 'mRouteDescTv'");
    view = (View) finder.findRequiredView(source, R.id.routeDesc_ll, "field 'mRouteDescLl' and method 'onClick'");
    target.mRouteDescLl = (LinearLayout) finder.castView(view, R.id.routeDesc_ll, "field 'mRouteDescLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // These four views only fill fields and get no listener, so clicks on them never reach
    // onClick.
    target.mLtdBtnCenter = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ltd_btn_center, "field 'mLtdBtnCenter'"), R.id.ltd_btn_center, "field 'mLtdBtnCenter'");
    target.mLtdIvCenter = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ltd_iv_center, "field 'mLtdIvCenter'"), R.id.ltd_iv_center, "field 'mLtdIvCenter'");
    target.mLlCenter = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_center, "field 'mLlCenter'"), R.id.ll_center, "field 'mLlCenter'");
    target.mMapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.mapView, "field 'mMapView'"), R.id.mapView, "field 'mMapView'");
    view = (View) finder.findRequiredView(source, R.id.ltd_iv_location, "field 'mLtdIvLocation' and method 'onClick'");
    target.mLtdIvLocation = (ImageView) finder.castView(view, R.id.ltd_iv_location, "field 'mLtdIvLocation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.commit_public_btn, "field 'mCommitPublicBtn' and method 'onClick'");
    target.mCommitPublicBtn = (Button) finder.castView(view, R.id.commit_public_btn, "field 'mCommitPublicBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The field is a plain View, so no cast is needed and the result of findRequiredView is stored
    // directly.
    target.mViewBg = (View) finder.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mDepartureTv = null;
    target.mDepartureLl = null;
    target.mDestinationTv = null;
    target.mDestinationLl = null;
    target.mPassengerCountTv = null;
    target.mPassengerCountLl = null;
    target.mDepartTimeTv = null;
    target.mDepartTimeLl = null;
    target.mRouteDescTv = null;
    target.mRouteDescLl = null;
    target.mLtdBtnCenter = null;
    target.mLtdIvCenter = null;
    target.mLlCenter = null;
    target.mMapView = null;
    target.mLtdIvLocation = null;
    target.mCommitPublicBtn = null;
    target.mViewBg = null;
  }
}
