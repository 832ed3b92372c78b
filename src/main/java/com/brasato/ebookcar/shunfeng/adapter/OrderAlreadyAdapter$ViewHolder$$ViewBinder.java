/*
 * Wires the four views of one order row into an OrderAlreadyAdapter.ViewHolder and releases them
 * again: bind looks up each id in the source and stores the view in the matching holder field, and
 * unbind sets those same fields back to null.
 */
package com.brasato.ebookcar.shunfeng.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasato.ebookcar.R;

public class OrderAlreadyAdapter$ViewHolder$$ViewBinder<T extends OrderAlreadyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in its message, if the id is absent, so the row
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.item_lsv_order_manager_tv_time, "field 'vhTvTime'");
    target.vhTvTime = finder.castView(view, R.id.item_lsv_order_manager_tv_time, "field 'vhTvTime'");
    view = finder.findRequiredView(source, R.id.item_lsv_order_manager_tv_departure, "field 'vhTvDeparture'");
    target.vhTvDeparture = finder.castView(view, R.id.item_lsv_order_manager_tv_departure, "field 'vhTvDeparture'");
    view = finder.findRequiredView(source, R.id.item_lsv_order_manager_tv_destination, "field 'vhTvDestination'");
    target.vhTvDestination = finder.castView(view, R.id.item_lsv_order_manager_tv_destination, "field 'vhTvDestination'");
    view = finder.findRequiredView(source, R.id.item_lsv_order_manager_ll_main, "field 'vhLlmain'");
    // The main container field is declared as a plain View, so it is stored without a cast.
    target.vhLlmain = view;
  }

  @Override public void unbind(T target) {
    target.vhTvTime = null;
    target.vhTvDeparture = null;
    target.vhTvDestination = null;
    target.vhLlmain = null;
  }
}
