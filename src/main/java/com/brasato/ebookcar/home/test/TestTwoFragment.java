/*
 * Opens either the personal information screen or the login screen when any of three rows is
 * tapped. Binding in onCreateView attaches the click listeners through the generated binder. Each
 * click rereads the stored login flag before choosing the screen.
 */
package com.brasato.ebookcar.home.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseFragment;
import com.brasato.ebookcar.login.LoginActivity;
import com.brasato.ebookcar.mine.PersonalInformationActivity;
import com.brasato.ebookcar.util.UserInfoPreferences;

public class TestTwoFragment extends BaseFragment {

    /**
     * Only holds the last value read, and openProfileOrLogin overwrites it before every use.
     */
    private boolean isLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_two, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.fragment_two_rl_one, R.id.fragment_two_rl_two, R.id.fragment_two_rl_three})
    public void onClick(View view) {
        // All three ids lead to the same action, and any other id falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.fragment_two_rl_one:
                openProfileOrLogin();
                break;
            case R.id.fragment_two_rl_two:
                openProfileOrLogin();
                break;
            case R.id.fragment_two_rl_three:
                openProfileOrLogin();
                break;
        }
    }

    // Opens the personal information page when logged in, otherwise the login page.
    private void openProfileOrLogin() {
        // Read on each click, so a login made meanwhile on the login page is seen.
        isLogin = (Boolean) UserInfoPreferences.getValue("isLogin", false);
        // The flag defaults to false, so a user with no stored value gets the login screen.
        if (this.isLogin) {
            startPage(PersonalInformationActivity.class);
        } else {
            startPage(LoginActivity.class);
        }
    }
}
