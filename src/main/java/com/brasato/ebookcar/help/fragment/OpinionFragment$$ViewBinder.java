/*
 * Connects the opinion-feedback fragment to its inflated layout. bind looks up each required view
 * by id, casts it to the field's type, stores it on the target, and then hooks nine clickable
 * views to the target's single onClick handler. unbind clears the same eleven view fields so the
 * fragment stops referencing views once its view is torn down. bind must run before the fragment
 * touches any of these fields, and unbind runs after it is done with them.
 */
package com.brasato.ebookcar.help.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasato.ebookcar.R;

public class OpinionFragment$$ViewBinder<T extends com.brasato.ebookcar.help.fragment.OpinionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch slot reused for every lookup. Each quoted string only names the member in
    // the error raised when that id is absent from source.
    View view;
    // Lookup and cast come as a pair for each field. A view whose class does not fit the field's
    // type (CheckBox or TextView) fails at the cast here, not later inside the fragment.
    view = finder.findRequiredView(source, R.id.fg_opinion_check_1, "field 'mCheck1'");
    target.mCheck1 = finder.castView(view, R.id.fg_opinion_check_1, "field 'mCheck1'");
    view = finder.findRequiredView(source, R.id.fg_opinion_check_2, "field 'mCheck2'");
    target.mCheck2 = finder.castView(view, R.id.fg_opinion_check_2, "field 'mCheck2'");
    view = finder.findRequiredView(source, R.id.fg_opinion_check_3, "field 'mCheck3'");
    target.mCheck3 = finder.castView(view, R.id.fg_opinion_check_3, "field 'mCheck3'");
    view = finder.findRequiredView(source, R.id.fg_opinion_check_4, "field 'mCheck4'");
    target.mCheck4 = finder.castView(view, R.id.fg_opinion_check_4, "field 'mCheck4'");
    view = finder.findRequiredView(source, R.id.fg_opinion_check_5, "field 'mCheck5'");
    target.mCheck5 = finder.castView(view, R.id.fg_opinion_check_5, "field 'mCheck5'");
    view = finder.findRequiredView(source, R.id.fg_opinion_check_6, "field 'mCheck6'");
    target.mCheck6 = finder.castView(view, R.id.fg_opinion_check_6, "field 'mCheck6'");
    view = finder.findRequiredView(source, R.id.fg_opinion_check_7, "field 'mCheck7'");
    target.mCheck7 = finder.castView(view, R.id.fg_opinion_check_7, "field 'mCheck7'");
    view = finder.findRequiredView(source, R.id.fg_opinion_check_8, "field 'mCheck8'");
    target.mCheck8 = finder.castView(view, R.id.fg_opinion_check_8, "field 'mCheck8'");
    view = finder.findRequiredView(source, R.id.comment_tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.comment_tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.fg_opinion_edt_connection, "field 'mTvContact'");
    target.mTvContact = finder.castView(view, R.id.fg_opinion_edt_connection, "field 'mTvContact'");
    view = finder.findRequiredView(source, R.id.comment_tv_index, "field 'tvContentLength'");
    target.tvContentLength = finder.castView(view, R.id.comment_tv_index, "field 'tvContentLength'");
    // Each of the eight reason rows and the commit button gets its own debouncing listener. All of
    // them forward to the same target.onClick, which tells them apart by the clicked view's id.
    // Debouncing damps accidental rapid repeat taps.
    view = finder.findRequiredView(source, R.id.fg_opinion_rl_1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.fg_opinion_rl_2, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.fg_opinion_rl_3, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.fg_opinion_rl_4, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.fg_opinion_rl_5, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.fg_opinion_rl_6, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.fg_opinion_rl_7, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.fg_opinion_rl_8, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    // Commit is wired last and shares onClick with the rows, so that method must keep a case for
    // this id or commit taps do nothing.
    view = finder.findRequiredView(source, R.id.fg_opinion_btn_commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the eleven view fields are nulled here. The click listeners set in bind stay on the
    // views themselves.
    target.mCheck1 = null;
    target.mCheck2 = null;
    target.mCheck3 = null;
    target.mCheck4 = null;
    target.mCheck5 = null;
    target.mCheck6 = null;
    target.mCheck7 = null;
    target.mCheck8 = null;
    target.mTvContent = null;
    target.mTvContact = null;
    target.tvContentLength = null;
  }
}
