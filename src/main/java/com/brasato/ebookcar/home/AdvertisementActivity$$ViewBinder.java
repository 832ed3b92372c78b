/*
 * Binds the banner view by id onto the activity's convenientBanner field, failing with that field
 * named if the layout lacks it, and clears the field again on unbind.
 */
package com.brasato.ebookcar.home;

import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.brasato.ebookcar.R;

public class AdvertisementActivity$$ViewBinder<T extends com.brasato.ebookcar.home.AdvertisementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_frag_convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.home_frag_convenientBanner, "field 'convenientBanner'");
  }

  @Override
  public void unbind(T target) {
    target.convenientBanner = null;
  }
}
