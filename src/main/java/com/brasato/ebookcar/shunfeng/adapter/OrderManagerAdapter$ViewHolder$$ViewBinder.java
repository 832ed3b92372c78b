/*
 * Binds and releases the eleven views of an order-management row for
 * OrderManagerAdapter.ViewHolder: bind finds each id in the source, casts the view to the field's
 * declared type and stores it, and unbind sets every one of those fields back to null.
 */
package com.brasato.ebookcar.shunfeng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasato.ebookcar.R;

public class OrderManagerAdapter$ViewHolder$$ViewBinder<T extends OrderManagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming the field in its message, when the layout lacks the id, so bind
    // either fills every field or stops at the first missing one.
    view = finder.findRequiredView(source, R.id.item_lsv_order_manager_iv_head, "field 'vhIvHead'");
    target.vhIvHead = finder.<ImageView>castView(view, R.id.item_lsv_order_manager_iv_head, "field 'vhIvHead'");
    view = finder.findRequiredView(source, R.id.item_lsv_order_manager_tv_name, "field 'vhTvName'");
    target.vhTvName = finder.<TextView>castView(view, R.id.item_lsv_order_manager_tv_name, "field 'vhTvName'");
    // The phone, message and price lookups use the tiem_ ids, the same ids as the holder's @Bind
    // annotations, so a rename in the layout must change both.
    view = finder.findRequiredView(source, R.id.tiem_lsv_order_manager_iv_phone, "field 'vhIvPhone'");
    target.vhIvPhone = finder.<ImageView>castView(view, R.id.tiem_lsv_order_manager_iv_phone, "field 'vhIvPhone'");
    view = finder.findRequiredView(source, R.id.tiem_lsv_order_manager_iv_msg, "field 'vhIvMsg'");
    target.vhIvMsg = finder.<ImageView>castView(view, R.id.tiem_lsv_order_manager_iv_msg, "field 'vhIvMsg'");
    view = finder.findRequiredView(source, R.id.item_lsv_order_manager_tv_departure, "field 'vhTvDeparture'");
    target.vhTvDeparture = finder.<TextView>castView(view, R.id.item_lsv_order_manager_tv_departure, "field 'vhTvDeparture'");
    view = finder.findRequiredView(source, R.id.item_lsv_order_manager_tv_destination, "field 'vhTvDestination'");
    target.vhTvDestination = finder.<TextView>castView(view, R.id.item_lsv_order_manager_tv_destination, "field 'vhTvDestination'");
    view = finder.findRequiredView(source, R.id.tiem_lsv_order_manager_tv_price, "field 'vhTvPrice'");
    target.vhTvPrice = finder.<TextView>castView(view, R.id.tiem_lsv_order_manager_tv_price, "field 'vhTvPrice'");
    // The time label goes into vhTime here, the name this holder uses, while the other adapter's
    // holder calls it vhTvTime.
    view = finder.findRequiredView(source, R.id.item_lsv_order_manager_tv_time, "field 'vhTime'");
    target.vhTime = finder.<TextView>castView(view, R.id.item_lsv_order_manager_tv_time, "field 'vhTime'");
    view = finder.findRequiredView(source, R.id.item_lsv_order_manager_ll_main, "field 'vhLlmain'");
    // No cast is applied because vhLlmain is declared as View.
    target.vhLlmain = view;
    // The driver block is required in the layout even though the adapter may hide it, since bind
    // looks it up for every row.
    view = finder.findRequiredView(source, R.id.item_lsv_order_manager_rl_driver, "field 'mItemLsvOrderManagerRlDriver'");
    target.mItemLsvOrderManagerRlDriver = finder.<RelativeLayout>castView(view, R.id.item_lsv_order_manager_rl_driver, "field 'mItemLsvOrderManagerRlDriver'");
    view = finder.findRequiredView(source, R.id.item_lsv_order_manager_tv_phone, "field 'mItemLsvOrderManagerTvPhone'");
    target.mItemLsvOrderManagerTvPhone = finder.<TextView>castView(view, R.id.item_lsv_order_manager_tv_phone, "field 'mItemLsvOrderManagerTvPhone'");
  }

  /**
   * After unbind the holder keeps no view references, so none of its fields may be used to set
   * text or listeners.
   */
  @Override public void unbind(T target) {
    target.vhIvHead = null;
    target.vhTvName = null;
    target.vhIvPhone = null;
    target.vhIvMsg = null;
    target.vhTvDeparture = null;
    target.vhTvDestination = null;
    target.vhTvPrice = null;
    target.vhTime = null;
    target.vhLlmain = null;
    target.mItemLsvOrderManagerRlDriver = null;
    target.mItemLsvOrderManagerTvPhone = null;
  }
}
