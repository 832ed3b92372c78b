/*
 * A plain ViewPager subclass that adds no behaviour; only the constructor used by layout inflation
 * is provided.
 */
package com.brasato.ebookcar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 帮助页的ViewPager, 可左右滑动
 */
public class ScrollViewPager extends ViewPager {

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
