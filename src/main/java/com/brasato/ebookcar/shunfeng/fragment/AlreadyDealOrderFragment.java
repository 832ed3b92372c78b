/*
 * Shows the order list with history 0 by inflating the shared layout and running the base-class
 * setup; each call to start() asks the list helper for a fresh load.
 */
package com.brasato.ebookcar.shunfeng.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.brasato.ebookcar.R;

public class AlreadyDealOrderFragment extends BaseOrderManagerFragment {

    @Override
    public void start() {
        listHelper.retryRefresh();
        super.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        final View result = inflater.inflate(R.layout.fragment_already_deal, container, false);
        ButterKnife.bind(this, result);
        // history must be set before any load, since loadPage reads it for every request.
        history = 0;
        initHelpers();
        setListeners();
        setupListView();

        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
