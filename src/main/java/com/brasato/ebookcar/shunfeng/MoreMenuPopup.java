/*
 * Builds a dropdown menu window from the popwin_menu layout and sends clicks on its cancel, help,
 * share and emergency-help items to one listener supplied by the caller. The constructor sets
 * wrap-content sizing, focus, dismissal on outside touch, a transparent background and an
 * animation style. The toggle method then shows or hides the window against an anchor view.
 */
package com.brasato.ebookcar.shunfeng;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brasato.ebookcar.R;

/**
 * 弹出菜单
 */

public class MoreMenuPopup extends PopupWindow {
    private View contentView;
    private Activity activity;

    public MoreMenuPopup(Activity activity, View.OnClickListener listener) {
        this.activity = activity;
        contentView = View.inflate(activity, R.layout.popwin_menu, null);

        LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
        contentView = mLayoutInflater.inflate(R.layout.popwin_menu, null);

        // 获取屏幕高度和布局宽度
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        int layoutWidth = contentView.getWidth();
        //设置弹出窗体的View
        this.setContentView(contentView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        // 设置点击窗外消失
        this.setOutsideTouchable(true);
        //刷新状态
        this.update();

        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        // All four items share the caller's listener, so that listener has to switch on the
        // clicked view's id to tell them apart.
        contentView.findViewById(R.id.layout_cancel).setOnClickListener(listener);
        contentView.findViewById(R.id.layout_help).setOnClickListener(listener);
        contentView.findViewById(R.id.layout_share).setOnClickListener(listener);
        contentView.findViewById(R.id.layout_emergency_help).setOnClickListener(listener);

    }

    /**
     * Shows the menu below the anchor if it is hidden, otherwise dismisses it, so repeated calls
     * alternate. The x offset is the anchor's layout-param width and the y offset is 5 pixels.
     */
    public void toggle(View parent) {
        if (!isShowing()) {
            // 以下拉方式显示popupwindow
            showAsDropDown(parent, parent.getLayoutParams().width, 5);
        } else {
            dismiss();
        }
    }
}
