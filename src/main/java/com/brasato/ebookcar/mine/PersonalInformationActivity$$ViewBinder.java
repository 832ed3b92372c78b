/*
 * Assigns PersonalInformationActivity's five display fields from views found by id in its layout,
 * and nulls them on unbind. bind runs through ButterKnife.bind in the activity's onCreate, after
 * the content view is set.
 */
package com.brasato.ebookcar.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.brasato.ebookcar.R;

public class PersonalInformationActivity$$ViewBinder<T extends PersonalInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of the wrong type, makes the lookup throw with the quoted field name.
   * The layout must therefore contain all five ids with matching view types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personal_img_headimg, "field 'mPersonalImgHeadimg'");
    target.mPersonalImgHeadimg = finder.castView(view, R.id.personal_img_headimg, "field 'mPersonalImgHeadimg'");
    view = finder.findRequiredView(source, R.id.personal_tv_name, "field 'mPersonalTvName'");
    target.mPersonalTvName = finder.castView(view, R.id.personal_tv_name, "field 'mPersonalTvName'");
    view = finder.findRequiredView(source, R.id.personal_tv_sex, "field 'mPersonalTvSex'");
    target.mPersonalTvSex = finder.castView(view, R.id.personal_tv_sex, "field 'mPersonalTvSex'");
    view = finder.findRequiredView(source, R.id.personal_tv_phone_number, "field 'mPersonalTvPhoneNumber'");
    target.mPersonalTvPhoneNumber = finder.castView(view, R.id.personal_tv_phone_number, "field 'mPersonalTvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.personal_tv_evaluateStar, "field 'mPersonalTvEvaluateStar'");
    target.mPersonalTvEvaluateStar = finder.castView(view, R.id.personal_tv_evaluateStar, "field 'mPersonalTvEvaluateStar'");
  }

  @Override public void unbind(T target) {
    target.mPersonalImgHeadimg = null;
    target.mPersonalTvName = null;
    target.mPersonalTvSex = null;
    target.mPersonalTvPhoneNumber = null;
    target.mPersonalTvEvaluateStar = null;
  }
}
