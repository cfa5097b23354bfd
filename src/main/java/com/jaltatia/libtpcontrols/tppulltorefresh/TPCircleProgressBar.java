/*
 * Draws a three-quarter arc that a repeating ValueAnimator turns once per second. startProgress
 * builds the animator, and each update stores the angle and invalidates so onDraw repaints the arc
 * there. stopProgress, or detaching from the window, cancels the animator and drops it. The
 * animator field is the shared state and is non-null only between a start and a stop.
 */
package com.jaltatia.libtpcontrols.tppulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Indeterminate spinner: an arc that turns while the progress runs.
 */
public class TPCircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float angle;

    public TPCircleProgressBar(Context context) {
        // Goes through the two-argument constructor so the paint setup there applies here too.
        this(context, null);
    }

    public TPCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 3 dp, so at density 2.0 it is 6 pixels wide.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setProgressBarColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void startProgress() {
        // Without this guard a second call would start another animator while the first still
        // turns.
        if (isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopProgress() {
        if (animator != null) {
            animator.cancel();
            // Setting it to null makes isRunning return false and lets startProgress build a fresh
            // animator.
            animator = null;
        }
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopProgress();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroke inside the view. With a 6 px stroke on a
        // 100 px view, the oval spans 3 to 97.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // drawArc counts 0 at three o'clock, so subtracting 90 puts angle 0 at the top. The
        // 270-degree sweep leaves a quarter gap.
        canvas.drawArc(oval, angle - 90, 270, false, paint);
    }
}
