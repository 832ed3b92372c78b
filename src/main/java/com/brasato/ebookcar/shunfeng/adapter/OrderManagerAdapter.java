/*
 * Lists order beans as rows with an image, departure time, route and price, and for orders whose
 * flow is 3 or more a visible driver block with the driver's name and a phone label. getView
 * reuses rows through a ViewHolder kept as the row tag, then rebinds every field and click
 * listener for the current order. The phone and message icons call callDriver and sendSms only
 * while the phone label holds non-blank text; the main row area opens ShunFengOnGoingActivity with
 * the order's id.
 */
package com.brasato.ebookcar.shunfeng.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.shunfeng.ShunFengOnGoingActivity;
import com.brasato.ebookcar.shunfeng.bean.HisOrderByPassengerIdResultBean;
import com.brasato.ebookcar.util.ActivityNavigator;
import com.brasato.ebookcar.util.ImageLoader2;
import com.brasato.ebookcar.util.MessageUtil;
import com.brasato.ebookcar.util.StringUtil;

import java.util.List;

public class OrderManagerAdapter extends BaseAdapter{

    private Context context;
    private List<HisOrderByPassengerIdResultBean>orders;

    public OrderManagerAdapter(Context context, List<HisOrderByPassengerIdResultBean> orders) {
        this.context=context;
        this.orders=orders;
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty one gives no rows.
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not any order field.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final HisOrderByPassengerIdResultBean order = orders.get(position);
        // Inflating with a null parent means the layout's root parameters are not resolved against
        // the list view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lsv_order_manager_adapter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ImageLoader2.loadImage(viewHolder.vhIvHead, order.getSimg());
        // The flow value picks the driver block's visibility: flow 2 hides it, while flow 3 or
        // higher shows it and fills the name and phone label.
        if(order.getFlow()<3){
            viewHolder.mItemLsvOrderManagerRlDriver.setVisibility(View.GONE);
        }else{
            viewHolder. mItemLsvOrderManagerRlDriver.setVisibility(View.VISIBLE);
            viewHolder.vhTvName.setText(""+order.getDriver());
            // A missing phone leaves the label empty, so call and SMS are skipped.
            viewHolder.mItemLsvOrderManagerTvPhone.setText(StringUtil.phoneTail(order.getPhone()));
        }
        viewHolder.vhTime.setText(""+order.getDepTime());
        viewHolder.vhTvDeparture.setText(""+order.getDeparture());
        viewHolder.vhTvDestination.setText(""+order.getDestination());
        // The price is followed directly by the yuan sign, so a price of 25 shows as 25元.
        viewHolder.vhTvPrice.setText(order.getPrice()+"元");
        // The listeners below read the phone label through this final reference to the holder
        // bound for this order.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.vhIvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is checked at click time after trimming, so an empty or
                // whitespace-only label stops the message; the SMS goes to order.getPhone(), not
                // to the label's text.
                if(TextUtils.isEmpty(finalViewHolder.mItemLsvOrderManagerTvPhone.getText().toString().trim()))return;
                sendSms(order);
            }
        });
        viewHolder.vhIvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(finalViewHolder.mItemLsvOrderManagerTvPhone.getText().toString().trim()))return;
                // The same blank-label guard as the message icon runs before dialing.
                callDriver(order);
            }
        });
        viewHolder.vhLlmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("id",order.getId());
                // The context is cast to BaseActivity, so the adapter must be created with an
                // activity of that type.
                ActivityNavigator.startActivity((BaseActivity) context,ShunFengOnGoingActivity.class,bundle);
            }
        });

        return convertView;
    }

    /**
     * 拨打电话
     */
    private void callDriver(HisOrderByPassengerIdResultBean bean) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + bean.getPhone()));
            context.startActivity(intent);
        } catch (Exception e) {
            MessageUtil.showToast(e+"你没有电话应用");
            e.printStackTrace();
        }
    }

    /**
     * 发送短信
     */
    private void sendSms(HisOrderByPassengerIdResultBean bean) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("vnd.android-dir/mms-sms");
            // The smsto: URI carries the order's phone number as the recipient.
            intent.setData(Uri.parse("smsto:" + bean.getPhone()));

            // Starting from the adapter's context, the same context the row click casts to
            // BaseActivity.
            context.startActivity(intent);
        } catch (Exception e) {
            MessageUtil.showToast(e+"你没有短信应用");
            e.printStackTrace();
        }
    }

    static class ViewHolder {
        @Bind(R.id.item_lsv_order_manager_iv_head)
        ImageView vhIvHead;
        @Bind(R.id.item_lsv_order_manager_tv_name)
        TextView vhTvName;
        @Bind(R.id.tiem_lsv_order_manager_iv_phone)
        ImageView vhIvPhone;
        @Bind(R.id.tiem_lsv_order_manager_iv_msg)
        ImageView vhIvMsg;
        @Bind(R.id.item_lsv_order_manager_tv_departure)
        TextView vhTvDeparture;
        @Bind(R.id.item_lsv_order_manager_tv_destination)
        TextView vhTvDestination;
        @Bind(R.id.tiem_lsv_order_manager_tv_price)
        TextView vhTvPrice;
        @Bind(R.id.item_lsv_order_manager_tv_time)
        TextView vhTime;
        @Bind(R.id.item_lsv_order_manager_ll_main)
        View vhLlmain;
        /**
         * getView switches this block between GONE and VISIBLE according to the order's flow.
         */
        @Bind(R.id.item_lsv_order_manager_rl_driver)
        RelativeLayout mItemLsvOrderManagerRlDriver;
        @Bind(R.id.item_lsv_order_manager_tv_phone)
        TextView mItemLsvOrderManagerTvPhone;
        ViewHolder(View view) {
          ButterKnife.bind(this,view);
        }
    }
}
