/*
 * Supplies the rows of a list of drivers' shared-route orders, each showing photo, name, sex icon,
 * phone tail, departure time, seat count and route. Tapping a row opens ShunFengPingDanActivity
 * with that order and the passenger's current trip. Tapping the row's button opens a confirm
 * dialog, and its OK button posts the driver id to the share-route endpoint. A reply flag of 0
 * asks the passenger to publish a trip first and then opens AddShareRouteActivity; any other flag
 * shows a success toast. The context is cast to BaseActivity for navigation and for the network
 * handler, so it must be one.
 */
package com.brasato.ebookcar.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.net.ActivityProgressHandler;
import com.brasato.ebookcar.net.ApiClient;
import com.brasato.ebookcar.shareroute.AddShareRouteActivity;
import com.brasato.ebookcar.shunfeng.ShunFengPingDanActivity;
import com.brasato.ebookcar.shunfeng.bean.HisOrderByPassengerIdResultBean;
import com.brasato.ebookcar.shunfeng.bean.PassengerShareRouteOrder2Bean;
import com.brasato.ebookcar.shunfeng.bean.ShareRouteOrderResultBean;
import com.brasato.ebookcar.util.ActivityNavigator;
import com.brasato.ebookcar.util.ImageLoader2;
import com.brasato.ebookcar.util.MessageUtil;
import com.brasato.ebookcar.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近驾驶员adapter
 */
public class NearbyDriverAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and dialogs and, cast to BaseActivity, to navigate and to build
     * the request handler.
     */
    private Context context;
    /**
     * Kept by reference. getCount and getView read it on every call, so changes to this list show
     * up on the next layout pass.
     */
    private List<ShareRouteOrderResultBean> shareRouteOrders;
    /**
     * The passenger's open trip, handed on to ShunFengPingDanActivity when a row is tapped.
     */
    private HisOrderByPassengerIdResultBean hisOrder;
    /**
     * Holds the most recently shown confirm dialog. Each showConfirmDialog call replaces it, and
     * the dialog buttons read this field when clicked, not when they are set up.
     */
    private AlertDialog alertDialog;

    public NearbyDriverAdapter(Context context,
                               List<ShareRouteOrderResultBean> shareRouteOrders,
                               HisOrderByPassengerIdResultBean hisOrder) {
        this.context = context;
        this.shareRouteOrders = shareRouteOrders;
        // hisOrder may be null: the fragment passes the response's result as is, and that is null
        // when the passenger has no current trip.
        this.hisOrder = hisOrder;
    }

    @Override
    public int getCount() {
        return shareRouteOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return shareRouteOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so that the listeners created below capture this row's own item.
        final ShareRouteOrderResultBean item = shareRouteOrders.get(position);
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle, and its holder is stored as
        // the tag. Recycled rows take the holder from the tag, so view lookup happens once per row
        // view.
        if (convertView == null) {
            // Inflating with a null parent means the parent's layout params are not applied to the
            // row's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lsv_nearby_driver, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        ImageLoader2.loadImage(holder.vhIvHead, item.getSimg());
        // The concatenation turns a null name into the text "null" rather than throwing.
        holder.vhTvName.setText(item.getName() + "");
        // Sex 1 shows the sexm icon; every other value, including 0, shows sexw.
        if (item.getSex() == 1) {
            holder.vhIvSex.setImageResource(R.mipmap.sexm);
        } else {
            holder.vhIvSex.setImageResource(R.mipmap.sexw);
        }
        //尾号
        holder.mItemLsvNearbyDriverTvPhone.setText(StringUtil.phoneTail(item.getMobile()));
        //出发时间
        holder.mItemLsvNearbyDriverTvTime.setText(item.getDepartTime());
        // The seat count is followed by 座, so a count of 3 shows "3座".
        holder.vhTvPassengerCount.setText(item.getPassengerCount() + "座");
        holder.vhTvDeparture.setText(item.getDeparture());
        holder.vhTvDestination.setText(item.getDestination());
        // Listeners are set again on every getView call. This makes a recycled row act on its
        // current item, not on the item it was first bound to.
        holder.vhBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(context, item);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The keys are the classes' simple names, such as "ShareRouteOrderResultBean", and
                // the receiving activity must read the same keys.
                bundle.putSerializable(ShareRouteOrderResultBean.class.getSimpleName(), item);
                bundle.putSerializable(HisOrderByPassengerIdResultBean.class.getSimpleName(), hisOrder);
                ActivityNavigator.startActivity((BaseActivity) context, ShunFengPingDanActivity.class, bundle);
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views so getView can fill them without searching again. ButterKnife fills
     * the fields through the generated ViewBinder.
     */
    static class ViewHolder {

        @Bind(R.id.item_lsv_nearby_driver_iv_head)
        ImageView vhIvHead;
        @Bind(R.id.item_lsv_nearby_driver_tv_name)
        TextView vhTvName;
        @Bind(R.id.item_lsv_nearby_driver_iv_sex)
        ImageView vhIvSex;
        @Bind(R.id.item_lsv_nearby_driver_tv_passengerCount)
        TextView vhTvPassengerCount;
        @Bind(R.id.item_lsv_nearby_driver_tv_departure)
        TextView vhTvDeparture;
        @Bind(R.id.item_lsv_nearby_driver_tv_destination)
        TextView vhTvDestination;
        @Bind(R.id.item_lsv_nearby_driver_btn_commit)
        Button vhBtnCommit;
        @Bind(R.id.item_lsv_nearby_driver_tv_time)
        TextView mItemLsvNearbyDriverTvTime;
        @Bind(R.id.item_lsv_nearby_driver_tv_phone)
        TextView mItemLsvNearbyDriverTvPhone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 选择拼单
     */
    public void showConfirmDialog(final Context context, final ShareRouteOrderResultBean order){
        // The confirm dialog's layout is inflated without a parent and installed as the window
        // content after show.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_item, null);
        // The dialog is created empty; its text and buttons come from dialogView.
        alertDialog = new AlertDialog.Builder(context, R.style.CustomDialogII).create();
        View btnCancel = dialogView.findViewById(R.id.btn_cancel);
        View btnOk = dialogView.findViewById(R.id.btn_ok);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.tv_message);

        tvMessage.setText(
                "是否确定拼单");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the request runs. The dialog is gone
                // whatever the request's outcome.
                alertDialog.dismiss();
                joinShareRoute(context, order);
            }
        });
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it has no focusable views. Clearing it lets
        // this window take input-method focus.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.show();
        // Called after show(), because showing an AlertDialog installs its own content and would
        // replace a view set earlier.
        alertDialog.getWindow().setContentView(dialogView);
    }

    /**
     * 拼单
     */
    private void joinShareRoute(final Context context, final ShareRouteOrderResultBean order){
        // Only the driver id is sent, as a string; a driver id of 42 is sent as "42".
        ApiClient apiClient = ApiClient.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("driverId", order.getDriverId() + "");
        // The handler is tied to the hosting activity, and the reply is parsed as
        // PassengerShareRouteOrder2Bean, which is the class cast to below.
        apiClient.postWithStart(AppConfig.PASSENGER_SHARE_ROUTE2_PATH, PassengerShareRouteOrder2Bean.class, params, new ActivityProgressHandler((BaseActivity)context) {
            @Override
            public void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
                // A flag of 0 means no published trip. The dialog's action hands the driver
                // order's own id to AddShareRouteActivity under the key "id".
                if(((PassengerShareRouteOrder2Bean)bean).getFlag() == 0){//请先发布行程
                    MessageUtil.showCustomDialog(context, "请先发布行程", true, new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", order.getId());
                            ActivityNavigator.startActivity((BaseActivity)context, AddShareRouteActivity.class, bundle);
                        }
                    });
                }else{//拼单成功
                    // Any nonzero flag is reported as success.
                    MessageUtil.showToast("拼单成功");
                }
            }
        });
    }
}
