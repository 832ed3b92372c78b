/*
 * A spinner animation. Its constructor sets a one-second, linear, endlessly repeating run, and
 * each frame rotates the view about its own centre.
 */
package com.brasato.ebookcar.util.anim;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * 加载中的转圈动画：绕view中心匀速旋转，一秒一圈，不停重复
 */
public class LoadingAnimation extends Animation {

    private float centerX;
    private float centerY;

    public LoadingAnimation() {
        setDuration(1000);
        setInterpolator(new LinearInterpolator());
        setRepeatCount(INFINITE);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The centre is taken from the view's size in initialize, because that size is not known
        // when the animation is constructed.
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At an interpolatedTime of 0.25 the view is turned 90 degrees; linear timing keeps the
        // speed steady.
        t.getMatrix().setRotate(360 * interpolatedTime, centerX, centerY);
    }
}
