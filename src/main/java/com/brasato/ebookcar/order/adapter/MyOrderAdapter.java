/*
 * Supplies list rows for orders, each showing depart time, flow text, departure and destination.
 * getCount and getView read the list handed to the constructor, held by reference, and rows are
 * recycled by storing a ViewHolder as each view's tag, so a row view is inflated and bound once
 * and only its texts are reset on reuse.
 */
package com.brasato.ebookcar.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.order.bean.FindOrderByPidTBean;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends BaseAdapter {

    private Context context;
    private List<FindOrderByPidTBean.ResultBean> orders;

    private LayoutInflater inflater;

    public MyOrderAdapter(BaseActivity context, List<FindOrderByPidTBean.ResultBean> orders) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (orders != null) {
            this.orders = orders;
        } else {
            this.orders = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; a caller wanting the order must index the list it
        // passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        FindOrderByPidTBean.ResultBean bean = orders.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lsv_my_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Concatenating with "" turns each getter result into a String, and a null value shows as
        // the text "null".
        holder.tvDepartTime.setText("" + bean.getDepartTime());
        holder.tvFlowStr.setText("" + bean.getFlowStr());
        holder.tvDeparture.setText("" + bean.getDeparture());
        holder.tvDestination.setText("" + bean.getDestination());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.myorderadapter_tv_departTime)
        TextView tvDepartTime;
        @Bind(R.id.myorderadapter_tv_flowStr)
        TextView tvFlowStr;
        @Bind(R.id.myorderadapter_tv_departure)
        TextView tvDeparture;
        @Bind(R.id.myorderadapter_tv_destination)
        TextView tvDestination;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
