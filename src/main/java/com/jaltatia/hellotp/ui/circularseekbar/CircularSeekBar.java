/*
 * Draws a track ring, a progress arc starting at the top and a thumb at the arc's end, and turns
 * touches into progress values. onTouchEvent converts each touch point to an angle in progressAt
 * and passes it to setProgressInternal, which clamps it to 0..max, redraws and tells the callback.
 * setProgress takes the same path, marked as not coming from the user.
 */
package com.jaltatia.hellotp.ui.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.resources4.ColorRes2;

/**
 * Round seek bar: a ring whose arc from the top, clockwise, shows progress out of max; dragging the thumb around the ring sets it.
 */
public class CircularSeekBar extends View {

    /**
     * During a drag, the callback hears onStartTrackingTouch, then onProgressChanged with fromUser
     * true on the down and on every move, then onStopTrackingTouch on up or cancel.
     */
    public interface ActionCallback {
        void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser);

        void onStopTrackingTouch(CircularSeekBar circularSeekBar);

        void onStartTrackingTouch(CircularSeekBar circularSeekBar);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float thumbRadius;
    private float max = 100f;
    private float progress;
    private ActionCallback callback;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are in dp: at density 2, the thumb radius is 20 px and the stroke is 12 px.
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(ContextCompat.getColor(context, ColorRes2.grey));
        // Copies the track's stroke style and width so that only the colour differs; the thumb
        // uses the same colour.
        progressPaint.set(trackPaint);
        progressPaint.setColor(ContextCompat.getColor(context, ColorRes2.common_iot_main_blue));
        thumbPaint.setColor(progressPaint.getColor());
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        setProgressInternal(progress, false);
    }

    public void setOnSeekBarChangeListener(ActionCallback callback) {
        this.callback = callback;
    }

    private void setProgressInternal(float value, boolean fromUser) {
        // Example with max 100: 130 becomes 100 and -5 becomes 0. The callback fires even when the
        // value is unchanged.
        progress = Math.max(0f, Math.min(max, value));
        invalidate();
        if (callback != null) {
            callback.onProgressChanged(this, progress, fromUser);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring radius leaves room for the thumb: a 200 by 200 px view at density 2 gives 100 -
        // 20 = 80.
        float radius = Math.min(getWidth(), getHeight()) / 2f - thumbRadius;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Example: progress 25 of 100 sweeps 90 degrees from -90, which is the top, to the right
        // side. A max of 0 or less draws no arc.
        float sweep = max > 0 ? 360f * progress / max : 0f;
        canvas.drawCircle(cx, cy, radius, trackPaint);
        canvas.drawArc(arcBounds, -90f, sweep, false, progressPaint);
        // A sweep of 90 gives an angle of 0, so the thumb sits at (cx + radius, cy).
        double angle = Math.toRadians(sweep - 90f);
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (callback != null) {
                    callback.onStartTrackingTouch(this);
                }
                setProgressInternal(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgressInternal(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (callback != null) {
                    callback.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float progressAt(float x, float y) {
        // Because screen y grows downward, atan2 gives a clockwise angle from the right; adding 90
        // makes the top 0. With max 100, a touch right of centre gives 25, below gives 50 and left
        // gives 75. Up-left gives -135 + 90 = -45, which becomes 315 and so 87.5. Distance from
        // the centre is ignored.
        double degrees = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f)) + 90;
        if (degrees < 0) {
            degrees += 360;
        }
        return (float) (degrees / 360 * max);
    }
}
