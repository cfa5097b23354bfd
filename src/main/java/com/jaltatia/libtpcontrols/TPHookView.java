package com.jaltatia.libtpcontrols;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * A check mark (hook) that draws itself stroke by stroke when its animation starts, in the
 * hook_line_color of its layout (white by default). Nothing is drawn before the animation.
 */
public class TPHookView extends View {

    private static final long HOOK_DURATION_MS = 500L;

    private final Paint hookPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path hookPath = new Path();
    private final Path drawnPath = new Path();
    private float progress;
    private ValueAnimator hookAnimator;

    public TPHookView(Context context) {
        this(context, null);
    }

    public TPHookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int lineColor = Color.WHITE;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.TPHookView);
            lineColor = typedArray.getColor(StyleableAttrs.TPHookView_hook_line_color, Color.WHITE);
            typedArray.recycle();
        }
        hookPaint.setColor(lineColor);
        hookPaint.setStyle(Paint.Style.STROKE);
        hookPaint.setStrokeCap(Paint.Cap.ROUND);
        hookPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Draws the hook from nothing to whole; a running animation starts over. */
    public void startHookAnimation() {
        if (hookAnimator != null) {
            hookAnimator.cancel();
        }
        hookAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(HOOK_DURATION_MS);
        hookAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        hookAnimator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The short stroke goes down from the left, the long one up to the top right.
        hookPath.reset();
        hookPath.moveTo(w * 0.22f, h * 0.52f);
        hookPath.lineTo(w * 0.42f, h * 0.72f);
        hookPath.lineTo(w * 0.78f, h * 0.32f);
        hookPaint.setStrokeWidth(Math.min(w, h) * 0.08f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0f) {
            return;
        }
        PathMeasure measure = new PathMeasure(hookPath, false);
        drawnPath.reset();
        measure.getSegment(0f, progress * measure.getLength(), drawnPath, true);
        canvas.drawPath(drawnPath, hookPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (hookAnimator != null) {
            hookAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
