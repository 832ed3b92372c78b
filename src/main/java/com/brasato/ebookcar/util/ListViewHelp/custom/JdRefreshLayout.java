/*
 * Makes a PtrFrameLayout that always uses a JdRefreshHeader: each constructor builds one, sets it
 * as the header view, and registers it as a UI handler so it receives the pull and refresh
 * callbacks.
 */
package com.brasato.ebookcar.util.ListViewHelp.custom;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class JdRefreshLayout extends PtrFrameLayout {

    JdRefreshHeader header;

    public JdRefreshLayout(Context context) {
        super(context);
        initHeader();
    }

    public JdRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public JdRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private void initHeader() {
        header = new JdRefreshHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }
}
