/*
 * Draws three concentric rings that grow from the centre and fade out. startWave runs a repeating
 * linear animator from 0 to 1 whose value is stored in progress, and each frame redraws the rings
 * from it, each one a third of a cycle apart. stopWave cancels the animator and clears the rings,
 * and detaching from the window also stops it.
 */
package com.jaltatia.libbaseui.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Rings that grow from the centre and fade out, repeated until stopped.
 */
public class WaveView extends View {

    private static final int WAVE_COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Milliseconds per cycle, read only in startWave, so a change takes effect at the next start.
     */
    private long duration = 2000;
    private ValueAnimator animator;
    private float progress;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void startWave() {
        // Cancels any running animator first, so only one ever drives progress.
        stopWave();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopWave() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopWave();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The largest ring touches the nearer pair of edges.
        float maxRadius = Math.min(cx, cy);
        int alpha = Color.alpha(paint.getColor());
        for (int i = 0; i < WAVE_COUNT; i++) {
            // Example: at progress 0.5 the rings sit at 0.5, 0.833 and 0.167 of the largest
            // radius.
            float p = (progress + (float) i / WAVE_COUNT) % 1f;
            // The alpha falls as a ring grows; with base alpha 255 and p = 0.5 the ring is drawn
            // at 127.
            paint.setAlpha((int) (alpha * (1f - p)));
            canvas.drawCircle(cx, cy, maxRadius * p, paint);
        }
        // Restores the shared paint's alpha; otherwise the next frame would read the last ring's
        // faded alpha as its base.
        paint.setAlpha(alpha);
    }
}
