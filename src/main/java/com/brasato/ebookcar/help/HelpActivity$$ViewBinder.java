/*
 * Wires HelpActivity's two tab labels, their two underline views and the pager into the activity's
 * fields, and routes clicks on both labels to its one onClick; unbind nulls the same five fields.
 */
package com.brasato.ebookcar.help;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.view.ScrollViewPager;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the layout lacks this id, so a
    // renamed or removed view fails here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.help_tv_consultation, "field 'mTvConsultation' and method 'onClick'");
    target.mTvConsultation = finder.castView(view, R.id.help_tv_consultation, "field 'mTvConsultation'");
    // The debouncing listener filters rapid repeat taps; both labels share one handler, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help_tv_opinion, "field 'mTvOpinion' and method 'onClick'");
    target.mTvOpinion = finder.castView(view, R.id.help_tv_opinion, "field 'mTvOpinion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The underlines are kept as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.help_v_line1, "field 'mConsultationLine'");
    target.mConsultationLine = view;
    view = finder.findRequiredView(source, R.id.help_v_line3, "field 'mOpinionLine'");
    target.mOpinionLine = view;
    view = finder.findRequiredView(source, R.id.help_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.help_viewpager, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    target.mTvConsultation = null;
    target.mTvOpinion = null;
    target.mConsultationLine = null;
    target.mOpinionLine = null;
    target.mViewpager = null;
  }
}
