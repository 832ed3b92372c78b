/*
 * Binds TestFourFragment's web view and progress bar by id from an inflated layout, and nulls both
 * on unbind. A missing id makes findRequiredView fail with the quoted field text. castView returns
 * the View typed as the target field, so the layout's views must be of these types.
 */
package com.brasato.ebookcar.home.test;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.brasato.ebookcar.R;

/**
 * Finder helper class for {@link com.brasato.ebookcar.home.test.TestFourFragment}.
 *
 * @see com.brasato.ebookcar.home.test.TestFourFragment
 */
public class TestFourFragment$$ViewBinder<T extends TestFourFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.webView = finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.progressBar = null;
  }
}
