/*
 * Fills ConsultationFragment's ten view fields from its layout: an image, then for each of three
 * contact rows a text, an icon and the row layout. Only the three row layouts get click listeners,
 * all calling the fragment's one onClick, which switches on the view id. unbind clears all ten
 * fields so the fragment keeps no views after its view is destroyed.
 */
package com.brasato.ebookcar.help.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasato.ebookcar.R;

public class ConsultationFragment$$ViewBinder<T extends ConsultationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted field name if the id is missing, and castView throws if
    // the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.fg_consultaion_iv_advertisement, "field 'vIvAd'");
    target.vIvAd = finder.castView(view, R.id.fg_consultaion_iv_advertisement, "field 'vIvAd'");
    view = finder.findRequiredView(source, R.id.fg_consultaion_tv_phone, "field 'vTvPhone'");
    target.vTvPhone = finder.castView(view, R.id.fg_consultaion_tv_phone, "field 'vTvPhone'");
    view = finder.findRequiredView(source, R.id.fg_consultaion_iv_phone, "field 'vIvPhone'");
    target.vIvPhone = finder.castView(view, R.id.fg_consultaion_iv_phone, "field 'vIvPhone'");
    view = finder.findRequiredView(source, R.id.fg_consultaion_rl_phone, "field 'vRlPhone' and method 'onClick'");
    target.vRlPhone = finder.castView(view, R.id.fg_consultaion_rl_phone, "field 'vRlPhone'");
    // Debounced so a fast double tap on a row is filtered instead of reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_consultaion_tv_weixin, "field 'vTvWeixin'");
    target.vTvWeixin = finder.castView(view, R.id.fg_consultaion_tv_weixin, "field 'vTvWeixin'");
    view = finder.findRequiredView(source, R.id.fg_consultaion_iv_weixin, "field 'vIvWeixin'");
    target.vIvWeixin = finder.castView(view, R.id.fg_consultaion_iv_weixin, "field 'vIvWeixin'");
    // Same pattern as the phone row: the row layout, not its text or icon, takes the click.
    view = finder.findRequiredView(source, R.id.fg_consultaion_rl_weixin, "field 'vRlWeixin' and method 'onClick'");
    target.vRlWeixin = finder.castView(view, R.id.fg_consultaion_rl_weixin, "field 'vRlWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_consultaion_tv_qq, "field 'vTvQq'");
    target.vTvQq = finder.castView(view, R.id.fg_consultaion_tv_qq, "field 'vTvQq'");
    view = finder.findRequiredView(source, R.id.fg_consultaion_iv_qq, "field 'vIvQq'");
    target.vIvQq = finder.castView(view, R.id.fg_consultaion_iv_qq, "field 'vIvQq'");
    view = finder.findRequiredView(source, R.id.fg_consultaion_rl_qq, "field 'vRlQq' and method 'onClick'");
    target.vRlQq = finder.castView(view, R.id.fg_consultaion_rl_qq, "field 'vRlQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView; afterwards every field
   * here is null until the next bind.
   */
  @Override public void unbind(T target) {
    target.vIvAd = null;
    target.vTvPhone = null;
    target.vIvPhone = null;
    target.vRlPhone = null;
    target.vTvWeixin = null;
    target.vIvWeixin = null;
    target.vRlWeixin = null;
    target.vTvQq = null;
    target.vIvQq = null;
    target.vRlQq = null;
  }
}
