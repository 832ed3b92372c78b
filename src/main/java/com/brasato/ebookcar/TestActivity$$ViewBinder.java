/*
 * Butter Knife binder for TestActivity: bind fills the three address fields from their EditText
 * views and gives four buttons a click listener that forwards to target.onClick, which tells the
 * buttons apart by view id. Each lookup fails when its view is absent from the layout.
 */
package com.brasato.ebookcar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText1, "field 'currentAddressEdit'");
    target.currentAddressEdit = finder.castView(view, R.id.editText1, "field 'currentAddressEdit'");
    view = finder.findRequiredView(source, R.id.editText2, "field 'onlineAddressEdit'");
    target.onlineAddressEdit = finder.castView(view, R.id.editText2, "field 'onlineAddressEdit'");
    view = finder.findRequiredView(source, R.id.editText3, "field 'devAddressEdit'");
    target.devAddressEdit = finder.castView(view, R.id.editText3, "field 'devAddressEdit'");
    view = finder.findRequiredView(source, R.id.button1, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks until the current one has been processed, so
    // a rapid double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(
          v
        );
      }
    });
    view = finder.findRequiredView(source, R.id.button2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(
          v
        );
      }
    });
    view = finder.findRequiredView(source, R.id.button3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(
          v
        );
      }
    });
    view = finder.findRequiredView(source, R.id.button6, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(
          v
        );
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners set in bind stay attached to the button
   * views.
   */
  @Override public void unbind(T target) {
    target.currentAddressEdit = null;
    target.onlineAddressEdit = null;
    target.devAddressEdit = null;
  }
}
