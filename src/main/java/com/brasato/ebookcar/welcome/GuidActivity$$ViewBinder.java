/*
 * Binds GuidActivity's page indicator and view pager to their layout views by id. It fails with
 * the named field if either view is absent, and clears both references on unbind.
 */
package com.brasato.ebookcar.welcome;

import android.view.View;

import butterknife.ButterKnife;

import com.brasato.ebookcar.R;

public class GuidActivity$$ViewBinder<T extends GuidActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gui_circle_indicator, "field 'circleIndicator'");
        target.circleIndicator = finder.castView(view, R.id.gui_circle_indicator, "field 'circleIndicator'");
        view = finder.findRequiredView(source, R.id.gui_viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.gui_viewpager, "field 'viewPager'");
    }

    /**
     * Drops both view references so the activity no longer holds them once unbound.
     */
    @Override public void unbind(T target) {
        target.circleIndicator = null;
        target.viewPager = null;
    }
}
