/*
 * Shows a web page as one page of the tab host. The layout is inflated and bound first, so
 * setupWebView from the base class receives non-null webView and progressBar, and onDestroyView
 * unbinds them.
 */
package com.brasato.ebookcar.home.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseFragment;

public class TestFourFragment extends BaseFragment {

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    private WebSettings webSettings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_four_comment, null);
        ButterKnife.bind(this, view);
        setupWebView(webView, progressBar, "https://app.portal.example:8780/ycYxLogin.jsp", false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets both view fields to null through the generated binder, releasing the destroyed
        // views.
        ButterKnife.unbind(this);
    }
}
