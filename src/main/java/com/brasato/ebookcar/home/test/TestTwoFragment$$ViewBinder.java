/*
 * Wires three clickable views of TestTwoFragment's layout to its onClick method and stores no
 * fields. Each view is found with findRequiredView, which fails with the quoted method text if the
 * id is absent. Each view gets its own DebouncingOnClickListener that passes the clicked view on,
 * so onClick tells the views apart by id.
 */
package com.brasato.ebookcar.home.test;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasato.ebookcar.R;

/**
 * Finder helper class for {@link com.brasato.ebookcar.home.test.TestTwoFragment}.
 *
 * @see com.brasato.ebookcar.home.test.TestTwoFragment
 */
public class TestTwoFragment$$ViewBinder<T extends TestTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_two_rl_one, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fragment_two_rl_two, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fragment_two_rl_three, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Empty because bind stores nothing in the target, and the listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
  }
}
