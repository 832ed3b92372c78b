/*
 * Draws three expanding, fading rings while running. startWave records a start time, and each
 * onDraw computes every ring from the elapsed time, then schedules the next frame 16 ms later.
 * stopWave clears the flag, so the next draw paints nothing and schedules no further frame.
 */
package com.brasato.ebookcar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下单等待司机时的水波纹: 三个圆环从中心依次扩散并淡出
 */
public class WaveView extends View {
    /** 一个圆环从中心扩散到边缘的时间(毫秒) */
    private static final int DURATION = 2000;
    private static final int RING_COUNT = 3;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running = false;
    private long startTime;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // A stroke width of 2 dp, converted to pixels by the screen density.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void startWave() {
        running = true;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    public void stopWave() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        long elapsed = System.currentTimeMillis() - startTime;
        for (int i = 0; i < RING_COUNT; i++) {
            // 0到1: 圆环扩散的进度, 各圆环相差三分之一周期
            float progress = ((elapsed + i * DURATION / RING_COUNT) % DURATION) / (float) DURATION;
            // The ring fades as it grows: fully opaque at the centre and transparent at the edge.
            paint.setAlpha((int) (255 * (1 - progress)));
            // The radius grows to the shorter half side, so the rings stay inside the view.
            canvas.drawCircle(cx, cy, Math.min(cx, cy) * progress, paint);
        }
        postInvalidateDelayed(16);
    }
}
