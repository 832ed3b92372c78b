/*
 * Shows a web page inside the app. The title bar text comes from the "title" extra and the page
 * address from the "url" extra of the starting intent, and a missing extra is passed on as null.
 */
package com.brasato.ebookcar.base;

import android.os.Bundle;

import com.brasato.ebookcar.R;

/**
 * 显示网页: 标题和地址来自extras "title" 和 "url"
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setTitleBarWithButton(getIntent().getStringExtra("title"), 0, 0, null);
        loadWebPage(getIntent().getStringExtra("url"));
    }
}
