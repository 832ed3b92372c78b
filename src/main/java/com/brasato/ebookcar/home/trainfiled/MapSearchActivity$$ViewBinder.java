/*
 * Connects the search activity to its layout. bind looks up each required view by id in source,
 * casts it into the matching field of target, and gives each of the three clickable views a
 * debouncing listener that forwards to target.onClick. unbind sets to null every field that bind
 * filled.
 */
package com.brasato.ebookcar.home.trainfiled;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.brasato.ebookcar.R;

/**
 * The type bound on T lets this binder serve MapSearchActivity and any subclass of it. bind must
 * run before any bound field is read.
 */
public class MapSearchActivity$$ViewBinder<T extends MapSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the inflated
    // layout, so every id used here must exist in it.
    view = finder.findRequiredView(source, R.id.mapsa_tv_city, "field 'mTvBack' and method 'onClick'");
    // The field mTvBack holds the view with id mapsa_tv_city. onClick tells clicks apart by view
    // id, not by field name.
    target.mTvBack = finder.castView(view, R.id.mapsa_tv_city, "field 'mTvBack'");
    // DebouncingOnClickListener ignores further clicks until the main loop runs again, so a burst
    // of taps in one frame reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mInput = finder.castView(finder.findRequiredView(source, R.id.mapsa_input, "field 'mInput'"), R.id.mapsa_input, "field 'mInput'");
    view = finder.findRequiredView(source, R.id.mapsa_tv_cancel, "field 'mTvCity' and method 'onClick'");
    // mTvCity holds the view with id mapsa_tv_cancel, which shows the city and opens the city
    // picker when clicked.
    target.mTvCity = finder.castView(view, R.id.mapsa_tv_cancel, "field 'mTvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mContentLayout = finder.castView(finder.findRequiredView(source, R.id.mapsa_linearLayout8, "field 'mContentLayout'"), R.id.mapsa_linearLayout8, "field 'mContentLayout'");
    target.mMapv = finder.castView(finder.findRequiredView(source, R.id.mapsa_mapv, "field 'mMapv'"), R.id.mapsa_mapv, "field 'mMapv'");
    target.mIvCenter = finder.castView(finder.findRequiredView(source, R.id.mapsa_iv_center, "field 'mIvCenter'"), R.id.mapsa_iv_center, "field 'mIvCenter'");
    view = finder.findRequiredView(source, R.id.mapsa_iv_cancel_close, "field 'mIvCancel' and method 'onClick'");
    target.mIvCancel = finder.castView(view, R.id.mapsa_iv_cancel_close, "field 'mIvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLsv = finder.castView(finder.findRequiredView(source, R.id.mapsa_lsv, "field 'mLsv'"), R.id.mapsa_lsv, "field 'mLsv'");
    target.mNoContentTv = finder.castView(finder.findRequiredView(source, R.id.no_content_tv, "field 'mNoContentTv'"), R.id.no_content_tv, "field 'mNoContentTv'");
  }

  @Override
  public void unbind(T target) {
    // Once these fields are null, calling a method on any of these views through target throws a
    // NullPointerException, so unbind must come after the last view access.
    target.mTvBack = null;
    target.mInput = null;
    target.mTvCity = null;
    target.mContentLayout = null;
    target.mMapv = null;
    target.mIvCenter = null;
    target.mIvCancel = null;
    target.mLsv = null;
    target.mNoContentTv = null;
  }
}
