/*
 * Wires RegisterActivity's fields to views in its inflated layout and sends the commit button's
 * clicks to its onClick. The activity's ButterKnife.bind call runs bind with the activity as both
 * target and source, so every lookup searches the content view that was just set. Each field is
 * found by id and then cast to its declared field type. unbind later clears those references.
 */
package com.brasato.ebookcar.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasato.ebookcar.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent, and the quoted text names the field in the
   * error message. castView throws when the found view is not the field's type. A layout missing
   * any of these ids therefore stops the activity from starting.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_usernameWrapper, "field 'TILUsernameWrapper'");
    target.TILUsernameWrapper = finder.castView(view, R.id.register_usernameWrapper, "field 'TILUsernameWrapper'");
    view = finder.findRequiredView(source, R.id.register_edit_username, "field 'edtUsername'");
    target.edtUsername = finder.castView(view, R.id.register_edit_username, "field 'edtUsername'");
    view = finder.findRequiredView(source, R.id.register_passwordWrapper, "field 'TILPasswordWrapper'");
    target.TILPasswordWrapper = finder.castView(view, R.id.register_passwordWrapper, "field 'TILPasswordWrapper'");
    view = finder.findRequiredView(source, R.id.register_edit_password, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.register_edit_password, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.register_repeat_passwordWrapper, "field 'TILRepeatPassword'");
    target.TILRepeatPassword = finder.castView(view, R.id.register_repeat_passwordWrapper, "field 'TILRepeatPassword'");
    view = finder.findRequiredView(source, R.id.register_edit_repeat_password, "field 'edtRepeatPassword'");
    target.edtRepeatPassword = finder.castView(view, R.id.register_edit_repeat_password, "field 'edtRepeatPassword'");
    view = finder.findRequiredView(source, R.id.register_textinputlayout_phone, "field 'tilPhone'");
    target.tilPhone = finder.castView(view, R.id.register_textinputlayout_phone, "field 'tilPhone'");
    view = finder.findRequiredView(source, R.id.register_edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.register_edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.radioButton_man, "field 'mRadioButtonMan'");
    target.mRadioButtonMan = finder.castView(view, R.id.radioButton_man, "field 'mRadioButtonMan'");
    view = finder.findRequiredView(source, R.id.radioButton_woman, "field 'mRadioButtonWoman'");
    target.mRadioButtonWoman = finder.castView(view, R.id.radioButton_woman, "field 'mRadioButtonWoman'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    // The button is looked up only to attach a listener, so no field holds it.
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap reaches onClick once.
    view = finder.findRequiredView(source, R.id.register_btn_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listener set in bind stays on the button
   * view.
   */
  @Override public void unbind(T target) {
    target.TILUsernameWrapper = null;
    target.edtUsername = null;
    target.TILPasswordWrapper = null;
    target.edtPassword = null;
    target.TILRepeatPassword = null;
    target.edtRepeatPassword = null;
    target.tilPhone = null;
    target.editPhone = null;
    target.mRadioButtonMan = null;
    target.mRadioButtonWoman = null;
    target.mRadioGroup = null;
  }
}
