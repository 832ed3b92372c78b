/*
 * Binder used by ButterKnife.bind that finds the complaint text field and submit button in
 * ComplainActivity, assigns them to its fields, and sends submit clicks to the activity's onClick;
 * unbind clears both fields.
 */
package com.brasato.ebookcar.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasato.ebookcar.R;

public class ComplainActivity$$ViewBinder<T extends ComplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_edit, "field 'mContentEdit'");
    target.mContentEdit = finder.castView(view, R.id.content_edit, "field 'mContentEdit'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    // ButterKnife's debouncing listener keeps near-simultaneous taps from each reaching onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mContentEdit = null;
    target.mSubmitBtn = null;
  }
}
