// Stand-in for the dilating dots progress bar: three dots, one enlarged in turn on a timer while shown.
// d() shows it and runs the dots, b() hides it and stops them.
package com.zl.reik.dilatingdotsprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DilatingDotsProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step++;
            invalidate();
            postDelayed(this, 300);
        }
    };

    public DilatingDotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF8800);
    }

    public void d() {
        setVisibility(VISIBLE);
        if (!running) {
            running = true;
            postDelayed(tick, 300);
        }
    }

    public void b() {
        running = false;
        removeCallbacks(tick);
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getHeight() / 2f, getWidth() / 9f);
        for (int i = 0; i < 3; i++) {
            float r = i == step % 3 ? radius : radius * 0.6f;
            canvas.drawCircle(getWidth() / 2f + (i - 1) * radius * 3, getHeight() / 2f, r, paint);
        }
    }
}
