/*
 * Builds the order panel for the taxi-booking screen, inflates it hidden into a layout the caller
 * passes in, and wires its commit and cancel buttons back to the owning fragment. The commit path
 * checks the stored login flag, and for plan type 2 a chosen appointment time, before calling the
 * fragment's placeOrder. The cancel path and the callback passed to placeOrder both hide the
 * panel, reset the map selection and clear the fragment's isDragging flag. Outside callers drive
 * what the panel shows through showOrderPanel, hideOrderPanel and updatePrice.
 */
package com.brasato.ebookcar.home.window;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.home.fragment.BookingTaxiFragment;
import com.brasato.ebookcar.login.LoginActivity;
import com.brasato.ebookcar.util.MessageUtil;
import com.brasato.ebookcar.util.ImageLoader2;
import com.brasato.ebookcar.util.UserInfoPreferences;

import java.text.DecimalFormat;

/**
 *  预约叫车面板
 */
public class BookingTaxiPopWindow {
    private BaseActivity activity;
    private ViewHolder holder;
    private View dialogView;

    /**
     * 初始化下单面板
     * @param baseFragment 叫车页面
     * @param layout 要添加下单面板的布局
     */
    public BookingTaxiPopWindow(final BookingTaxiFragment baseFragment, LinearLayout layout, final TextView tvYuyueTime) {
        activity= (BaseActivity) baseFragment.getActivity();
        dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_home_order, null);
        holder=new ViewHolder(dialogView);
        // Starts hidden, so the panel appears only after showOrderPanel is called.
        holder.dialogLlMain.setVisibility(View.GONE);
        layout.addView(dialogView);
        holder.rlCommitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag that LoginActivity.saveLoginInfo sets to true. With the default
                // false, a user who never logged in is sent to the login screen and no order is
                // placed.
                boolean isLogin= (Boolean) UserInfoPreferences.getValue("isLogin",false);
                if (!isLogin){
                    //需要登录
                    activity.startActivity(LoginActivity.class);
                    return;
                }
                // Plan type 2 needs an appointment time, so an empty time text blocks the order
                // with a toast.
                if(baseFragment.planType == 2 && TextUtils.isEmpty(tvYuyueTime.getText().toString())){
                    MessageUtil.showToast("请选择预约时间");
                    return;
                }
                // isDragging is set before placeOrder and cleared only by its callback or by
                // cancel, so the fragment sees it true from the commit onward. The card is hidden
                // at the same moment.
                baseFragment.isDragging = true;
                holder.cardviewCommitOrder.setVisibility(View.GONE);
                baseFragment.placeOrder(new Runnable() {
                    @Override
                    public void run() {
                        hideOrderPanel();
                        baseFragment.resetMapSelection();
                        baseFragment.isDragging = false;
                    }
                });
            }
        });
        holder.rlCancelCommitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOrderPanel();
                baseFragment.resetMapSelection();
                baseFragment.isDragging = false;
            }
        });

    }


    /**
     * 显示下单面板
     */
    public void showOrderPanel() {
        holder.cardviewCommitOrder.setVisibility(View.VISIBLE);
        ImageLoader2.showView(holder.dialogLlMain);
    }

    /**
     * 更新下单面板的价格信息
     *
     * @param distance 行程的总距离（单位：米）
     */
    public void updatePrice(double distance) {
        //单位：米
        double money = 8.0;// 0-2.5km
        // The fare is 8.0 up to 2.5 km, then 1.4 per km up to 15 km, 2.1 per km up to 25 km and
        // 2.5 per km beyond that. Each band adds only the metres that fall inside it. For 20000 m:
        // 8 + 12500*1.4/1000 = 25.5, then 5000*2.1/1000 adds 10.5, giving 36.0.
        if (2500 < distance) {
            money = money + (Math.min(distance, 15000) - 2500) * 1.4 / 1000;
        }
        if (15000 < distance) {//21/10公里
            money = money + (Math.min(distance, 25000) - 15000) * 2.1 / 1000;
        }
        if (distance > 25000) {
            money = money + (distance - 25000) * 2.5 / 1000;
        }

        // The pattern #.0 prints one decimal place and rounds half-even by default. So 3000 m
        // shows 8.7 and anything up to 2500 m shows 8.0.
        DecimalFormat df = new DecimalFormat("#.0");
        holder.tvPingChePrice.setText(df.format(money) + "");
    }

    /**
     * 隐藏下单面板
     */
    public void hideOrderPanel() {
        ImageLoader2.hideView(holder.dialogLlMain);
    }

    class ViewHolder{
        @Bind(R.id.rl_commit_order)
        View rlCommitOrder;
        @Bind(R.id.rl_cancel_commit_order)
        View rlCancelCommitOrder;
        @Bind(R.id.dialog_home_tv_ping_che)
        TextView tvPingChe;
        @Bind(R.id.dialog_home_tv_ping_che_price)
        TextView tvPingChePrice;
        @Bind(R.id.dialog_home_tv_pingche_yuan)
        TextView tvPingcheYuan;
        @Bind(R.id.dialog_home_tv_pingche_you_hui_price)
        TextView tvPingcheYouHuiPrice;
        @Bind(R.id.dialog_home_rl_ping_che)
        View rlPingche;
        @Bind(R.id.cardview_commit_order)
        View cardviewCommitOrder;
        @Bind(R.id.dialog_ll_main)
        View dialogLlMain;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
