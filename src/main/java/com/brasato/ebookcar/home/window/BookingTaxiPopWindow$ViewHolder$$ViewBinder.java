/*
 * Connects the order panel's holder fields to views in the inflated layout. bind looks up each id
 * under source, casts the TextView ones to their field type, and writes all nine into the holder.
 * unbind sets the same nine fields back to null. ButterKnife.bind in the holder's constructor is
 * what calls bind.
 */
package com.brasato.ebookcar.home.window;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasato.ebookcar.R;

public class BookingTaxiPopWindow$ViewHolder$$ViewBinder<T extends BookingTaxiPopWindow.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent under source, and the quoted description
        // names the field in the message. A layout missing any of these views therefore fails at
        // bind time instead of leaving a null field to fail later.
        view = finder.findRequiredView(source, R.id.rl_commit_order, "field 'rlCommitOrder'");
        target.rlCommitOrder = view;
        view = finder.findRequiredView(source, R.id.rl_cancel_commit_order, "field 'rlCancelCommitOrder'");
        target.rlCancelCommitOrder = view;
        view = finder.findRequiredView(source, R.id.dialog_home_tv_ping_che, "field 'tvPingChe'");
        // castView casts the found view to the field's type, here TextView. The plain View fields
        // above skip this step because they need no cast.
        target.tvPingChe = finder.castView(view, R.id.dialog_home_tv_ping_che, "field 'tvPingChe'");
        view = finder.findRequiredView(source, R.id.dialog_home_tv_ping_che_price, "field 'tvPingChePrice'");
        target.tvPingChePrice = finder.castView(view, R.id.dialog_home_tv_ping_che_price, "field 'tvPingChePrice'");
        view = finder.findRequiredView(source, R.id.dialog_home_tv_pingche_yuan, "field 'tvPingcheYuan'");
        target.tvPingcheYuan = finder.castView(view, R.id.dialog_home_tv_pingche_yuan, "field 'tvPingcheYuan'");
        view = finder.findRequiredView(source, R.id.dialog_home_tv_pingche_you_hui_price, "field 'tvPingcheYouHuiPrice'");
        target.tvPingcheYouHuiPrice = finder.castView(view, R.id.dialog_home_tv_pingche_you_hui_price, "field 'tvPingcheYouHuiPrice'");
        view = finder.findRequiredView(source, R.id.dialog_home_rl_ping_che, "field 'rlPingche'");
        target.rlPingche = view;
        view = finder.findRequiredView(source, R.id.cardview_commit_order, "field 'cardviewCommitOrder'");
        target.cardviewCommitOrder = view;
        view = finder.findRequiredView(source, R.id.dialog_ll_main, "field 'dialogLlMain'");
        target.dialogLlMain = view;
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the views be collected once the holder is done with them. The
        // holder has no usable views after this until bind runs again.
        target.rlCommitOrder = null;
        target.rlCancelCommitOrder = null;
        target.tvPingChe = null;
        target.tvPingChePrice = null;
        target.tvPingcheYuan = null;
        target.tvPingcheYouHuiPrice = null;
        target.rlPingche = null;
        target.cardviewCommitOrder = null;
        target.dialogLlMain = null;
    }
}
