/*
 * Inflates a layout holding a LinearLayout and a ListView, binds them to fields when the view is
 * created, and unbinds them when the view is destroyed.
 */
package com.brasato.ebookcar.home.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseFragment;

public class TestThreeFragment extends BaseFragment {

    @Bind(R.id.student_comment_ll_hide)
    LinearLayout vLlHide;
    @Bind(R.id.student_comment_lsv)
    ListView vLsv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_comment, null);
        ButterKnife.bind(this, view);
        // Marks the fragment as visible to the user each time its view is created, whatever page
        // the pager is showing.
        setUserVisibleHint(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
