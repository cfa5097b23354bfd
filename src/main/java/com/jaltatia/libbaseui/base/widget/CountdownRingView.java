package com.jaltatia.libbaseui.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring around a power button that shrinks while a timer runs: the arc drawn is the remaining
 * part of the total time. When the time has run out the callback is told once.
 */
public class CountdownRingView extends View {

    /** Frame interval of the running ring. */
    private static final long FRAME_MILLIS = 50L;

    public interface Callback {
        void onCountdownFinished();
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private Callback callback;
    private float remainPercent;
    private long endTime;
    private long totalMillis;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            onFrame();
        }
    };

    public CountdownRingView(Context context) {
        this(context, null);
    }

    public CountdownRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.parseColor("#FF4ACBD6"));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Runs the ring for the time left of a timer of the given total length (both in milliseconds).
     */
    public void startCountdown(long remainMillis, long totalMillis) {
        removeCallbacks(frame);
        this.totalMillis = totalMillis;
        this.endTime = SystemClock.elapsedRealtime() + remainMillis;
        running = true;
        onFrame();
    }

    /** Stops the ring where it is, without telling the callback. */
    public void stopCountdown() {
        running = false;
        removeCallbacks(frame);
    }

    /** Draws the given part (0..1) of the ring. */
    public void setRemainPercent(float remainPercent) {
        this.remainPercent = Math.max(0f, Math.min(1f, remainPercent));
        invalidate();
    }

    private void onFrame() {
        long remain = endTime - SystemClock.elapsedRealtime();
        if (remain <= 0 || totalMillis <= 0) {
            stopCountdown();
            setRemainPercent(0f);
            if (callback != null) {
                callback.onCountdownFinished();
            }
            return;
        }
        setRemainPercent((float) remain / totalMillis);
        postDelayed(frame, FRAME_MILLIS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (remainPercent <= 0f) {
            return;
        }
        float inset = ringPaint.getStrokeWidth() / 2;
        ringBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(ringBounds, -90f, 360f * remainPercent, false, ringPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            onFrame();
        }
    }
}
