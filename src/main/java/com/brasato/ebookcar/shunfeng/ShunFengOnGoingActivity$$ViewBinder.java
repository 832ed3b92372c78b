/*
 * Connects ShunFengOnGoingActivity's annotated fields to the views in its inflated layout, and
 * routes the clicks of six views into the activity's single onClick(View). bind looks up each id
 * through the Finder, casts it to the field's type, stores it on the target, and for clickable ids
 * also installs a listener. unbind clears the same fields afterwards. bind must run after the
 * content view exists, so the activity calls ButterKnife.bind(this) right after setContentView.
 */
package com.brasato.ebookcar.shunfeng;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasato.ebookcar.R;

/**
 * ButterKnife finds this binder from the activity's class name. T is bounded by the activity so
 * bind and unbind can write its package-private view fields directly.
 */
public class ShunFengOnGoingActivity$$ViewBinder<T extends com.brasato.ebookcar.shunfeng.ShunFengOnGoingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup. Each view is stored in a field and, where
        // needed, given a listener before the next lookup overwrites the local.
        View view;
        // findRequiredView fails when the id is absent from source, and its message includes the
        // quoted description, so a missing layout view is reported by field name.
        view = finder.findRequiredView(source, R.id.sf_onging_mapView, "field 'mMapView'");
        // castView converts to the declared field type. A layout view of another type fails here
        // rather than later, when the field is used.
        target.mMapView = finder.castView(view, R.id.sf_onging_mapView, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.sf_onging_iv_head, "field 'mIvHead'");
        target.mIvHead = finder.castView(view, R.id.sf_onging_iv_head, "field 'mIvHead'");
        view = finder.findRequiredView(source, R.id.sf_onging_tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.sf_onging_tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.sf_onging_iv_sex, "field 'mIvSex'");
        target.mIvSex = finder.castView(view, R.id.sf_onging_iv_sex, "field 'mIvSex'");
        // The description names both the field and the click method because this one view is
        // stored and also receives a listener.
        view = finder.findRequiredView(source, R.id.sf_onging_iv_phone, "field 'mIvPhone' and method 'onClick'");
        target.mIvPhone = finder.castView(view, R.id.sf_onging_iv_phone, "field 'mIvPhone'");
        // DebouncingOnClickListener drops a repeated click that arrives before the previous one
        // has been handled. A double tap therefore calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All click listeners forward to the same target.onClick. The activity tells the
                // sources apart by switching on v.getId().
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.sf_onging_iv_msg, "field 'mIvMsg' and method 'onClick'");
        target.mIvMsg = finder.castView(view, R.id.sf_onging_iv_msg, "field 'mIvMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.sf_onging_tv_departure, "field 'mTvDeparture'");
        target.mTvDeparture = finder.castView(view, R.id.sf_onging_tv_departure, "field 'mTvDeparture'");
        view = finder.findRequiredView(source, R.id.sf_onging_tv_destination, "field 'mTvDestination'");
        target.mTvDestination = finder.castView(view, R.id.sf_onging_tv_destination, "field 'mTvDestination'");
        view = finder.findRequiredView(source, R.id.sf_onging_tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.sf_onging_tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.sf_onging_tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.sf_onging_tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.sf_onging_ll_layout, "field 'mLlLayout'");
        target.mLlLayout = finder.castView(view, R.id.sf_onging_ll_layout, "field 'mLlLayout'");
        view = finder.findRequiredView(source, R.id.sf_onging_ll_main, "field 'mLlMain'");
        target.mLlMain = finder.castView(view, R.id.sf_onging_ll_main, "field 'mLlMain'");
        // mRlNext and the next two View fields use the plain View type, so no cast is needed and
        // the found view is assigned directly.
        view = finder.findRequiredView(source, R.id.title_rl_next, "field 'mRlNext'");
        target.mRlNext = view;
        view = finder.findRequiredView(source, R.id.sf_onging_rl_driver, "field 'mRldriver'");
        target.mRldriver = view;
        view = finder.findRequiredView(source, R.id.sf_onging_commit_describe, "field 'mTvCommitDescribe'");
        target.mTvCommitDescribe = finder.castView(view, R.id.sf_onging_commit_describe, "field 'mTvCommitDescribe'");
        view = finder.findRequiredView(source, R.id.sf_onging_button_ll, "field 'mSfOngingButtonLl'");
        target.mSfOngingButtonLl = finder.castView(view, R.id.sf_onging_button_ll, "field 'mSfOngingButtonLl'");
        view = finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onClick'");
        target.mPayBtn = finder.castView(view, R.id.pay_btn, "field 'mPayBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.evaluate_btn, "field 'mEvaluateBtn' and method 'onClick'");
        target.mEvaluateBtn = finder.castView(view, R.id.evaluate_btn, "field 'mEvaluateBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
        target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
        view = finder.findRequiredView(source, R.id.already_pay_rl, "field 'mAlreadyPayRl'");
        target.mAlreadyPayRl = finder.castView(view, R.id.already_pay_rl, "field 'mAlreadyPayRl'");
        view = finder.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
        target.mViewBg = view;
        view = finder.findRequiredView(source, R.id.already_evaluate_btn, "field 'mAlreadyEvaluateBtn' and method 'onClick'");
        target.mAlreadyEvaluateBtn = finder.castView(view, R.id.already_evaluate_btn, "field 'mAlreadyEvaluateBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.sf_onging_tv_licnum, "field 'mSfOngingTvLicnum'");
        target.mSfOngingTvLicnum = finder.castView(view, R.id.sf_onging_tv_licnum, "field 'mSfOngingTvLicnum'");
        view = finder.findRequiredView(source, R.id.sf_onging_tv_vehicle, "field 'mSfOngingTvVehicle'");
        target.mSfOngingTvVehicle = finder.castView(view, R.id.sf_onging_tv_vehicle, "field 'mSfOngingTvVehicle'");
        // The location button is bound only for its click and has no field, so unbind has nothing
        // of it to clear.
        view = finder.findRequiredView(source, R.id.sf_onging_btn_location, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mMapView = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mIvSex = null;
        target.mIvPhone = null;
        target.mIvMsg = null;
        target.mTvDeparture = null;
        target.mTvDestination = null;
        target.mTvPrice = null;
        target.mTvTime = null;
        target.mLlLayout = null;
        target.mLlMain = null;
        target.mRlNext = null;
        target.mRldriver = null;
        target.mTvCommitDescribe = null;
        target.mSfOngingButtonLl = null;
        target.mPayBtn = null;
        target.mEvaluateBtn = null;
        target.mPriceTv = null;
        target.mAlreadyPayRl = null;
        target.mViewBg = null;
        target.mAlreadyEvaluateBtn = null;
        target.mSfOngingTvLicnum = null;
        target.mSfOngingTvVehicle = null;
    }
}
