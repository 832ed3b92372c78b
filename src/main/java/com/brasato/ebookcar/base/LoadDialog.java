/*
 * Shows a full-width, centered loading dialog with an animated wheel image and an optional text
 * line. Its layout is built in onCreate, which runs on the first show, so setContentText takes
 * effect only after that.
 */
package com.brasato.ebookcar.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.util.anim.LoadingAnimation;

public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        super(context, R.style.LoadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_load);

        ImageView progress=(ImageView) findViewById(R.id.progress_wheel);
        LoadingAnimation animation=new LoadingAnimation();
        animation.setRepeatMode(Animation.RESTART);
        // Each repeat restarts from the beginning; a repeat count of 1000 plays the animation 1001
        // times, then it stops.
        animation.setRepeatCount(1000);

        progress.setAnimation(animation);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    public LoadDialog setContentText(String text){

        TextView content= (TextView) findViewById(R.id.progress_content);
        // findViewById finds nothing before onCreate has set the layout, so text set before the
        // first show is dropped rather than throwing.
        if(content!=null){
            content.setText(text);
        }

        // Returns the dialog so calls can be chained.
        return this;
    }
}
