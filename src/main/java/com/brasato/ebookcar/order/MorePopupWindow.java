/*
 * Builds a drop-down popup from the popwin_more layout and shows or hides it under an anchor view.
 * The constructor attaches one caller-supplied click listener to both the share row and the
 * emergency-help row, so that listener tells them apart by view id; togglePopup then opens or
 * closes this same instance.
 */
package com.brasato.ebookcar.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brasato.ebookcar.R;

public class MorePopupWindow extends PopupWindow {


    private Activity activity;
    private View menuView;

    public MorePopupWindow(Activity activity,View.OnClickListener onClickListener) {
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        menuView = inflater.inflate(R.layout.popwin_more, null);

        this.setContentView(menuView);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        this.update();

        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setAnimationStyle(R.style.AnimationPreview);

        menuView.findViewById(R.id.layout_share).setOnClickListener(onClickListener);
        menuView.findViewById(R.id.layout_emergency_help).setOnClickListener(onClickListener);
    }

    public void togglePopup(View anchor) {
        if (!isShowing()) {
            // The x offset is the anchor's layout-params width, which is a pixel count only when
            // set as one; WRAP_CONTENT (-2) or MATCH_PARENT (-1) shift the popup left by that many
            // pixels, and y puts it 5 pixels below the anchor.
            this.showAsDropDown(anchor,anchor.getLayoutParams().width, 5);
        } else {
            this.dismiss();
        }
    }

}
