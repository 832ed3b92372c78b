/*
 * Wires every view field of OrderDetailsActivity to its layout view, and clears those fields
 * again. bind looks up each id through the Butter Knife finder in the given source, treating every
 * view as required, and casts it to the field's declared type. The quoted text, such as "field
 * 'mSmsImg'", names the field in the error raised when a view is missing or has the wrong type.
 * The eight clickable views also get a debouncing listener that forwards to the activity's single
 * onClick(View), which then dispatches on the view id. unbind nulls the same 29 fields.
 */
package com.brasato.ebookcar.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.brasato.ebookcar.R;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

/**
 * The type parameter is bounded by OrderDetailsActivity, so one binder serves that activity and
 * any subclass; it only touches fields and the onClick method declared there.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mDepartureTv = finder.castView((View) finder.findRequiredView(source, R.id.departure_tv, "field 'mDepartureTv'"), R.id.departure_tv, "field 'mDepartureTv'");
        target.mDestinationTv = finder.castView((View) finder.findRequiredView(source, R.id.destination_tv, "field 'mDestinationTv'"), R.id.destination_tv, "field 'mDestinationTv'");
        target.mMapView = finder.castView((View) finder.findRequiredView(source, R.id.mapView, "field 'mMapView'"), R.id.mapView, "field 'mMapView'");
        // One local is reused for each clickable view, so the same instance receives both the
        // field assignment and the click listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.sms_img, "field 'mSmsImg' and method 'onClick'");
        target.mSmsImg = finder.castView(view, R.id.sms_img, "field 'mSmsImg'");
        // The debouncing base class ignores clicks that arrive before the previous click has been
        // handled. A quick double tap on, say, the pay button therefore produces one onClick call,
        // not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is declared final so the anonymous listener can capture it. Each listener
                // passes the clicked view along, and onClick tells the sources apart by getId.
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.phone_img, "field 'mPhoneImg' and method 'onClick'");
        target.mPhoneImg = finder.castView(view, R.id.phone_img, "field 'mPhoneImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNameTv = finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'"), R.id.name_tv, "field 'mNameTv'");
        target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"), R.id.title_tv, "field 'mTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.cancel_order_tv, "field 'mCancelOrderTv' and method 'onClick'");
        target.mCancelOrderTv = finder.castView(view, R.id.cancel_order_tv, "field 'mCancelOrderTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.need_help_ll_tv, "field 'mNeedHelpLlTv' and method 'onClick'");
        target.mNeedHelpLlTv = finder.castView(view, R.id.need_help_ll_tv, "field 'mNeedHelpLlTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvHead = finder.castView((View) finder.findRequiredView(source, R.id.head_img, "field 'mIvHead'"), R.id.head_img, "field 'mIvHead'");
        target.progress = finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
        // Fields declared as plain View need no castView step, so the found view is assigned
        // directly. The same applies to ll_main_detail, mViewBg and mRlNext below.
        target.ll_FromTo = (View) finder.findRequiredView(source, R.id.ac_order_detail_ll_from_to, "field 'll_FromTo'");
        target.rlDriverAcceptOrder = finder.castView((View) finder.findRequiredView(source, R.id.rl_driver_accept_order, "field 'rlDriverAcceptOrder'"), R.id.rl_driver_accept_order, "field 'rlDriverAcceptOrder'");
        target.ll_main_detail = (View) finder.findRequiredView(source, R.id.ll_main_detail, "field 'll_main_detail'");
        target.mIncludeTvTime = finder.castView((View) finder.findRequiredView(source, R.id.include_order_cancel_tv_time, "field 'mIncludeTvTime'"), R.id.include_order_cancel_tv_time, "field 'mIncludeTvTime'");
        target.mIncludeTvDeparture = finder.castView((View) finder.findRequiredView(source, R.id.include_order_cancel_tv_departure, "field 'mIncludeTvDeparture'"), R.id.include_order_cancel_tv_departure, "field 'mIncludeTvDeparture'");
        target.mIncludeTvDestination = finder.castView((View) finder.findRequiredView(source, R.id.include_order_cancel_tv_destination, "field 'mIncludeTvDestination'"), R.id.include_order_cancel_tv_destination, "field 'mIncludeTvDestination'");
        view = (View) finder.findRequiredView(source, R.id.include_order_cancel_ll_help, "field 'mIncludeLlHelp' and method 'onClick'");
        target.mIncludeLlHelp = finder.castView(view, R.id.include_order_cancel_ll_help, "field 'mIncludeLlHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIncludeLlMainDetail = finder.castView((View) finder.findRequiredView(source, R.id.include_order_cancel_ll_main_detail, "field 'mIncludeLlMainDetail'"), R.id.include_order_cancel_ll_main_detail, "field 'mIncludeLlMainDetail'");
        target.ll_include_main = finder.castView((View) finder.findRequiredView(source, R.id.include_order_cancel_ll_main, "field 'll_include_main'"), R.id.include_order_cancel_ll_main, "field 'll_include_main'");
        view = (View) finder.findRequiredView(source, R.id.evaluate_tv, "field 'mEvaluateTv' and method 'onClick'");
        target.mEvaluateTv = finder.castView(view, R.id.evaluate_tv, "field 'mEvaluateTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.pay_tv, "field 'mPayTv' and method 'onClick'");
        target.mPayTv = finder.castView(view, R.id.pay_tv, "field 'mPayTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mAlreadyPayRl = finder.castView((View) finder.findRequiredView(source, R.id.already_pay_rl, "field 'mAlreadyPayRl'"), R.id.already_pay_rl, "field 'mAlreadyPayRl'");
        target.mPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'"), R.id.price_tv, "field 'mPriceTv'");
        target.mViewBg = (View) finder.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
        view = (View) finder.findRequiredView(source, R.id.already_evaluate_tv, "field 'mAlreadyEvaluateTv' and method 'onClick'");
        target.mAlreadyEvaluateTv = finder.castView(view, R.id.already_evaluate_tv, "field 'mAlreadyEvaluateTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRlNext = (View) finder.findRequiredView(source, R.id.title_rl_next, "field 'mRlNext'");
        target.mLicnumTv = finder.castView((View) finder.findRequiredView(source, R.id.licnum_tv, "field 'mLicnumTv'"), R.id.licnum_tv, "field 'mLicnumTv'");
        target.mVehicleTv = finder.castView((View) finder.findRequiredView(source, R.id.vehicle_tv, "field 'mVehicleTv'"), R.id.vehicle_tv, "field 'mVehicleTv'");
    }

    @Override
    public void unbind(T target) {
        target.mDepartureTv = null;
        target.mDestinationTv = null;
        target.mMapView = null;
        target.mSmsImg = null;
        target.mPhoneImg = null;
        target.mNameTv = null;
        target.mTitleTv = null;
        target.mCancelOrderTv = null;
        target.mNeedHelpLlTv = null;
        target.mIvHead = null;
        target.progress = null;
        target.ll_FromTo = null;
        target.rlDriverAcceptOrder = null;
        target.ll_main_detail = null;
        target.mIncludeTvTime = null;
        target.mIncludeTvDeparture = null;
        target.mIncludeTvDestination = null;
        target.mIncludeLlHelp = null;
        target.mIncludeLlMainDetail = null;
        target.ll_include_main = null;
        target.mEvaluateTv = null;
        target.mPayTv = null;
        target.mAlreadyPayRl = null;
        target.mPriceTv = null;
        target.mViewBg = null;
        target.mAlreadyEvaluateTv = null;
        target.mRlNext = null;
        target.mLicnumTv = null;
        target.mVehicleTv = null;
    }
}
