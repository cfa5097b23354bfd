package com.jaltatia.iot.view.ipcamera.widget.timeaxis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * The day's scale, 24 hours wide: a tick and label each hour, half a screen of margin at both
 * ends so that any time can sit at the centre. Times are seconds; the zoom ratio sets the pixels
 * a second.
 */
public class TimeAxisScaleView extends View {
    private static final int DAY_SECONDS = 24 * 60 * 60;
    /** Pixels a second at zoom ratio 1: an hour is 120 pixels. */
    private static final float BASE_PIXELS_PER_SECOND = 120F / 3600F;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float pixelsPerSecond = BASE_PIXELS_PER_SECOND;
    private ScaleViewListener scaleViewListener;

    public interface ScaleViewListener {
        void onScaleTimeChanged(int time);
    }

    public TimeAxisScaleView(Context context) {
        this(context, null);
    }

    public TimeAxisScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(24F);
        paint.setColor(0xFF9E9E9E);
    }

    public void setScaleViewListener(ScaleViewListener listener) {
        scaleViewListener = listener;
    }

    /** Sets the zoom and keeps centerTime at the centre through the listener. */
    public void setZoomRatio(float ratio, int centerTime) {
        pixelsPerSecond = BASE_PIXELS_PER_SECOND * ratio;
        requestLayout();
        if (scaleViewListener != null) {
            post(() -> scaleViewListener.onScaleTimeChanged(centerTime));
        }
    }

    public int timeToPixel(int timeSeconds) {
        return Math.round(timeSeconds * pixelsPerSecond);
    }

    public int pixelToTime(int pixels) {
        return Math.round(pixels / pixelsPerSecond);
    }

    public int getRecordAreaTop() {
        return getHeight() / 3;
    }

    public int getRecordAreaBottom() {
        return getHeight() * 2 / 3;
    }

    private int getMargin() {
        return getResources().getDisplayMetrics().widthPixels / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = timeToPixel(DAY_SECONDS) + getMargin() * 2;
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int margin = getMargin();
        for (int hour = 0; hour <= 24; hour++) {
            float x = margin + timeToPixel(hour * 3600);
            canvas.drawLine(x, getRecordAreaBottom(), x, getHeight(), paint);
            canvas.drawText(String.format(Locale.US, "%02d:00", hour % 24), x, getHeight() - 4F, paint);
        }
    }
}
