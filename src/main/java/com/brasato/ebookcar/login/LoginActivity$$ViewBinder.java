/*
 * Links LoginActivity's four input fields to their views and routes clicks on the commit button to
 * the activity's onClick. unbind clears those four fields again.
 */
package com.brasato.ebookcar.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasato.ebookcar.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing, quoting the description in the message.
        // castView then casts the view to EditText or TextInputLayout to match the field.
        view = finder.findRequiredView(source, R.id.login_edit_username, "field 'loginEditUsername'");
        target.loginEditUsername = finder.castView(view, R.id.login_edit_username, "field 'loginEditUsername'");
        view = finder.findRequiredView(source, R.id.login_usernameWrapper, "field 'loginUsernameWrapper'");
        target.loginUsernameWrapper = finder.castView(view, R.id.login_usernameWrapper, "field 'loginUsernameWrapper'");
        view = finder.findRequiredView(source, R.id.login_edit_password, "field 'loginEditPassword'");
        target.loginEditPassword = finder.castView(view, R.id.login_edit_password, "field 'loginEditPassword'");
        view = finder.findRequiredView(source, R.id.login_passwordWrapper, "field 'loginPasswordWrapper'");
        target.loginPasswordWrapper = finder.castView(view, R.id.login_passwordWrapper, "field 'loginPasswordWrapper'");
        view = finder.findRequiredView(source, R.id.login_btn_commit, "method 'onClick'");
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.loginEditUsername = null;
        target.loginUsernameWrapper = null;
        target.loginEditPassword = null;
        target.loginPasswordWrapper = null;
    }
}
