/*
 * Fills the four TextView fields of MyOrderAdapter.ViewHolder by resource id on bind and sets them
 * back to null on unbind. Each findRequiredView call fails with the quoted field description if
 * the id is absent from the row view, and castView reports the same description if the view cannot
 * be cast to TextView, so the row layout and these ids must stay in step.
 */
package com.brasato.ebookcar.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasato.ebookcar.R;

public class MyOrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.myorderadapter_tv_departTime, "field 'tvDepartTime'");
        target.tvDepartTime = (TextView) finder.castView(view, R.id.myorderadapter_tv_departTime, "field 'tvDepartTime'");
        view = (View) finder.findRequiredView(source, R.id.myorderadapter_tv_flowStr, "field 'tvFlowStr'");
        target.tvFlowStr = (TextView) finder.castView(view, R.id.myorderadapter_tv_flowStr, "field 'tvFlowStr'");
        view = (View) finder.findRequiredView(source, R.id.myorderadapter_tv_departure, "field 'tvDeparture'");
        target.tvDeparture = (TextView) finder.castView(view, R.id.myorderadapter_tv_departure, "field 'tvDeparture'");
        view = (View) finder.findRequiredView(source, R.id.myorderadapter_tv_destination, "field 'tvDestination'");
        target.tvDestination = (TextView) finder.castView(view, R.id.myorderadapter_tv_destination, "field 'tvDestination'");
    }

    /**
     * Dropping the references leaves the holder unusable until bind runs on it again.
     */
    @Override public void unbind(T target) {
        target.tvDepartTime = null;
        target.tvFlowStr = null;
        target.tvDeparture = null;
        target.tvDestination = null;
    }
}
