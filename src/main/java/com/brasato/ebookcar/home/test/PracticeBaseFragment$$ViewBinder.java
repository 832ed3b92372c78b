/*
 * Copies the tab strip and view pager of an inflated layout into a PracticeBaseFragment's fields
 * on bind, and nulls both on unbind. Each lookup uses findRequiredView, which fails with the
 * quoted field text if the id is absent. castView then returns the found View typed as the target
 * field.
 */
package com.brasato.ebookcar.home.test;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.brasato.ebookcar.R;

/**
 * Finder helper class for {@link com.brasato.ebookcar.home.test.PracticeBaseFragment}.
 *
 * @see com.brasato.ebookcar.home.test.PracticeBaseFragment
 */
public class PracticeBaseFragment$$ViewBinder<T extends PracticeBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.slidingTabs = finder.castView((View) finder.findRequiredView(source, R.id.frag_pra_obj_sliding_tabs, "field 'slidingTabs'"), R.id.frag_pra_obj_sliding_tabs, "field 'slidingTabs'");
    target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.frag_pra_obj_sliding_viewpager, "field 'viewpager'"), R.id.frag_pra_obj_sliding_viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.slidingTabs = null;
    target.viewpager = null;
  }
}
