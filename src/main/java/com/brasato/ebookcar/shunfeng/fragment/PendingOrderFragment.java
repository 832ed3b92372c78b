/*
 * Shows the order list with history 1 in the same layout as the history-0 page, but asks for its
 * first load straight from onCreateView instead of in start().
 */
package com.brasato.ebookcar.shunfeng.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.brasato.ebookcar.R;

public class PendingOrderFragment extends BaseOrderManagerFragment {
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        final View result = inflater.inflate(R.layout.fragment_already_deal, container, false);
        ButterKnife.bind(this, result);

        history = 1;
        initHelpers();
        setListeners();
        setupListView();
        // Called last, once results and the adapter exist for the reply to fill.
        listHelper.retryRefresh();
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
