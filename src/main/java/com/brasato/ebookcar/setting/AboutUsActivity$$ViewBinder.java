/*
 * Connects AboutUsActivity's five text views to its fields and clears them in unbind. The
 * official-website and learn-more labels also get a DebouncingOnClickListener. It hands the click
 * to target.onClick, which picks its action by view id.
 */
package com.brasato.ebookcar.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasato.ebookcar.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView throw when an id is absent or the view cannot be cast to the
   * field's type, so a mismatched layout fails during bind. Each listener is set right after its
   * own lookup, while view still holds that label.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version_name_tv, "field 'mVersionNameTv'");
    target.mVersionNameTv = finder.castView(view, R.id.version_name_tv, "field 'mVersionNameTv'");
    view = finder.findRequiredView(source, R.id.version_code_tv, "field 'mVersionCodeTv'");
    target.mVersionCodeTv = finder.castView(view, R.id.version_code_tv, "field 'mVersionCodeTv'");
    view = finder.findRequiredView(source, R.id.official_website_tv, "field 'mOfficialWebsiteTv' and method 'onClick'");
    target.mOfficialWebsiteTv = finder.castView(view, R.id.official_website_tv, "field 'mOfficialWebsiteTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.learn_more_tv, "field 'mLearnMoreTv' and method 'onClick'");
    target.mLearnMoreTv = finder.castView(view, R.id.learn_more_tv, "field 'mLearnMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_tv, "field 'mBottomTv'");
    target.mBottomTv = finder.castView(view, R.id.bottom_tv, "field 'mBottomTv'");
  }

  /**
   * Listeners added in bind remain on the views; only the five fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mVersionNameTv = null;
    target.mVersionCodeTv = null;
    target.mOfficialWebsiteTv = null;
    target.mLearnMoreTv = null;
    target.mBottomTv = null;
  }
}
