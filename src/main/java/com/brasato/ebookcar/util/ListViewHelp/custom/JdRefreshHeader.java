/*
 * Draws a custom header for a PtrFrameLayout: the frame calls its PtrUIHandler methods, which
 * record the current phase in state and swap the figure's image between a static drawable and a
 * frame animation. onUIPositionChange reads that state on every move to fade and scale the images,
 * slide the figure and set the tip text.
 */
package com.brasato.ebookcar.util.ListViewHelp.custom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasato.ebookcar.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class JdRefreshHeader extends FrameLayout implements PtrUIHandler {

    //刷新状态
    public static final int STATE_RESET = -1;
    public static final int STATE_PREPARE = 0;
    public static final int STATE_REFRESHING = 1;
    public static final int STATE_COMPLETE = 2;

    //下拉未满时人物图片的最大右边距
    public static final int DRAG_MAX_OFFSET = 100;


    private TextView tipText;
    private ImageView manImage;
    private ImageView goodsImage;
    private AnimationDrawable runningAnimation;

    /**
     * Starts at the int default 0, which equals STATE_PREPARE, so moves before any callback are
     * handled as the prepare phase.
     */
    private int state;

    public JdRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public JdRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JdRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as parent but not attached gives the root view FrameLayout layout
        // params before addView adds it.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.jd_refresh_header_view, this, false);
        tipText = (TextView) headerView.findViewById(R.id.tv_remain);
        manImage = (ImageView) headerView.findViewById(R.id.iv_man);
        goodsImage = (ImageView) headerView.findViewById(R.id.iv_goods);
        addView(headerView);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        state = STATE_RESET;
    }

    //准备状态
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        state = STATE_PREPARE;
    }

    //刷新开始
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        state = STATE_REFRESHING;
        goodsImage.setVisibility(View.GONE);
        manImage.setBackgroundResource(R.drawable.runningman);
        // The cast requires R.drawable.runningman to be an AnimationDrawable, otherwise it throws
        // ClassCastException.
        runningAnimation = (AnimationDrawable) manImage.getBackground();
        if (!runningAnimation.isRunning()) {
            runningAnimation.start();
        }

    }

    //刷新完成
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        state = STATE_COMPLETE;
        goodsImage.setVisibility(View.VISIBLE);
        // runningAnimation is set only in onUIRefreshBegin; a load that did not start from a pull
        // completes without it.
        if (runningAnimation != null && runningAnimation.isRunning()) {
            runningAnimation.stop();
        }
        manImage.setBackgroundResource(R.drawable.a2a);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        switch (state) {
            case STATE_PREPARE:
                manImage.setAlpha(ptrIndicator.getCurrentPercent());
                goodsImage.setAlpha(ptrIndicator.getCurrentPercent());
                // The cast requires manImage to sit directly inside a FrameLayout in the inflated
                // layout.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) manImage.getLayoutParams();
                // Up to a full pull the images scale with the pull percentage and the right margin
                // shrinks from DRAG_MAX_OFFSET px to 0: at 0.5 both scales are 0.5 and the margin
                // is 100 - 50 = 50. Past 1 they keep the last values set, while alpha keeps
                // following the percentage.
                if (ptrIndicator.getCurrentPercent() <= 1) {
                    manImage.setScaleX(ptrIndicator.getCurrentPercent());
                    manImage.setScaleY(ptrIndicator.getCurrentPercent());

                    goodsImage.setScaleX(ptrIndicator.getCurrentPercent());
                    goodsImage.setScaleY(ptrIndicator.getCurrentPercent());
                    params.setMargins(0, 0, (int) (DRAG_MAX_OFFSET - DRAG_MAX_OFFSET * ptrIndicator.getCurrentPercent()), 0);

                    manImage.setLayoutParams(params);
                }
                // The tip switches to the release prompt only past 1.2, e.g. 1.1 keeps the pull
                // prompt and 1.3 shows the release one.
                if (ptrIndicator.getCurrentPercent() < 1.2) {
                    tipText.setText("下拉刷新...");
                } else {
                    tipText.setText("松开刷新...");
                }
                break;
            // During a refresh and after completion only the text changes; the images keep their
            // last scale and alpha.
            case STATE_REFRESHING:
                tipText.setText("更新中...");
                break;
            case STATE_COMPLETE:
                tipText.setText("加载完成...");
                break;
            default:
                break;
        }
    }
}
