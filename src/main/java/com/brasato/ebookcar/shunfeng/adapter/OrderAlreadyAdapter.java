/*
 * Shows a list of order beans as rows of departure time, departure and destination, and opens
 * ShunFengOnGoingActivity with the order's id when a row is tapped. getView reuses rows through a
 * ViewHolder kept as the row's tag, whose fields ButterKnife fills from the inflated layout, then
 * rebinds the texts and click listener for the current order.
 */
package com.brasato.ebookcar.shunfeng.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.shunfeng.ShunFengOnGoingActivity;
import com.brasato.ebookcar.shunfeng.bean.HisOrderByPassengerIdResultBean;
import com.brasato.ebookcar.util.ActivityNavigator;

import java.util.List;

public class OrderAlreadyAdapter extends BaseAdapter{

    private List<HisOrderByPassengerIdResultBean>orders;
    private Context context;

    public OrderAlreadyAdapter(Context context, List<HisOrderByPassengerIdResultBean> orders) {
        this.context=context;
        this.orders=orders;
    }

    @Override
    public int getCount() {
        // The list must be non-null because it is used directly; an empty list yields no rows.
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row's place in the list, not the order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final HisOrderByPassengerIdResultBean order = orders.get(position);
        // Only a new row is inflated and bound; a recycled row already carries its holder as its
        // tag, so the view lookups are skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lsv_order_already_adapter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with an empty string turns any value into text, including a null one,
        // which shows as null instead of throwing.
        viewHolder.vhTvDeparture.setText(order.getDeparture()+"");
        viewHolder.vhTvDestination.setText(order.getDestination()+"");
        viewHolder.vhTvTime.setText(order.getDepTime()+"");

        // The listener is replaced on every bind, so a recycled row opens the order it now shows.
        viewHolder.vhLlmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("id",order.getId());
                // The context is cast to BaseActivity, so the adapter must be built with an
                // activity of that type.
                ActivityNavigator.startActivity((BaseActivity) context,ShunFengOnGoingActivity.class,bundle);
            }
        });

        return convertView;
    }
    static class ViewHolder {
        @Bind(R.id.item_lsv_order_manager_tv_time)
        TextView vhTvTime;
        @Bind(R.id.item_lsv_order_manager_tv_departure)
        TextView vhTvDeparture;
        @Bind(R.id.item_lsv_order_manager_tv_destination)
        TextView vhTvDestination;
        @Bind(R.id.item_lsv_order_manager_ll_main)
        View vhLlmain;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
