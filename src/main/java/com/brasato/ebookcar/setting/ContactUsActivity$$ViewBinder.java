/*
 * Connects ContactUsActivity's three contact rows to its fields and gives each one a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears the fields again.
 */
package com.brasato.ebookcar.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasato.ebookcar.R;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All three lookups are required, so a layout missing any row id makes bind throw. Every row is
   * both a field and a click source, so each listener is attached right after its cast, while view
   * still refers to that row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_national_service_phone_number, "field 'mLlNationalServicePhoneNumber' and method 'onClick'");
    target.mLlNationalServicePhoneNumber = finder.castView(view, R.id.ll_national_service_phone_number, "field 'mLlNationalServicePhoneNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_enterprise_qq, "field 'mLlEnterpriseQq' and method 'onClick'");
    target.mLlEnterpriseQq = finder.castView(view, R.id.ll_enterprise_qq, "field 'mLlEnterpriseQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contact_number, "field 'mLlContactNumber' and method 'onClick'");
    target.mLlContactNumber = finder.castView(view, R.id.ll_contact_number, "field 'mLlContactNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners stay on the rows after unbind; only the three field references become null.
   */
  @Override public void unbind(T target) {
    target.mLlNationalServicePhoneNumber = null;
    target.mLlEnterpriseQq = null;
    target.mLlContactNumber = null;
  }
}
