/*
 * Binds TestThreeFragment's LinearLayout and ListView by id from an inflated layout, and clears
 * both fields on unbind. findRequiredView fails with the quoted field text when an id is missing.
 * castView hands the View back typed as the matching field.
 */
package com.brasato.ebookcar.home.test;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.brasato.ebookcar.R;

/**
 * Finder helper class for {@link com.brasato.ebookcar.home.test.TestThreeFragment}.
 *
 * @see com.brasato.ebookcar.home.test.TestThreeFragment
 */
public class TestThreeFragment$$ViewBinder<T extends TestThreeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.vLlHide = finder.castView((View) finder.findRequiredView(source, R.id.student_comment_ll_hide, "field 'vLlHide'"), R.id.student_comment_ll_hide, "field 'vLlHide'");
    target.vLsv = finder.castView((View) finder.findRequiredView(source, R.id.student_comment_lsv, "field 'vLsv'"), R.id.student_comment_lsv, "field 'vLsv'");
  }

  @Override
  public void unbind(T target) {
    target.vLlHide = null;
    target.vLsv = null;
  }
}
