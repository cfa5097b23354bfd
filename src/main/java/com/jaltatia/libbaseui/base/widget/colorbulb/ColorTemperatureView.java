/*
 * Maps kelvin to height linearly, with maxColorTemp at the top and minColorTemp at the bottom,
 * both when drawing the mark and when reading a touch, so the two agree. A touch calls
 * onColorTempStart once on down, onColorTempChanging on down and on each move, and
 * onColorTempChanged on up. Each call comes after the value has been clamped and stored. The
 * gradient is built in onSizeChanged for the current height, and the bar and mark are drawn in
 * onDraw.
 */
package com.jaltatia.libbaseui.base.widget.colorbulb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar from cool (top) to warm (bottom) white; touching or dragging on it picks a colour
 * temperature in kelvin within the range set, marked by a rectangle.
 */
public class ColorTemperatureView extends View {

    private static final int COOL_COLOR = Color.parseColor("#FFD6E4FF");
    private static final int WARM_COLOR = Color.parseColor("#FFFFB46B");

    public interface OnColorTemperatureListener {
        void onColorTempChanging(int colorTemp);

        void onColorTempStart();

        void onColorTempChanged(int colorTemp);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private OnColorTemperatureListener listener;
    private int minColorTemp = 2500;
    private int maxColorTemp = 6500;
    /**
     * Marked only while selected is true; setColorTemp clamps it into the range.
     */
    private int colorTemp = minColorTemp;
    private boolean selected;
    private int fixedWidth;
    private int fixedHeight;

    public ColorTemperatureView(Context context) {
        this(context, null);
    }

    public ColorTemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        selectPaint.setColor(Color.WHITE);
    }

    public void setOnColorTemperatureListener(OnColorTemperatureListener listener) {
        this.listener = listener;
    }

    public void setColorTempRange(int minColorTemp, int maxColorTemp) {
        this.minColorTemp = minColorTemp;
        this.maxColorTemp = maxColorTemp;
        invalidate();
    }

    /** Size of the bar in pixels. */
    public void setWidthAndHeight(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        // requestLayout makes onMeasure run again with the new size.
        requestLayout();
    }

    public void setSelectRectColor(int color) {
        selectPaint.setColor(color);
        invalidate();
    }

    /** Marks the given temperature (kept within the range). */
    public void setColorTemp(int colorTemp) {
        this.colorTemp = Math.max(minColorTemp, Math.min(maxColorTemp, colorTemp));
        selected = true;
        invalidate();
    }

    /** Shows or hides the selection mark. */
    public void setSelectedStatus(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedWidth > 0 && fixedHeight > 0) {
            // Both sizes must be above 0 to override the parent's measure spec.
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt for each new height so the gradient spans the whole bar from top to bottom.
        barPaint.setShader(new LinearGradient(0, 0, 0, h, COOL_COLOR, WARM_COLOR, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getWidth() / 8f;
        barRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(barRect, radius, radius, barPaint);
        // Equal min and max would divide by zero, so no mark is drawn in that case.
        if (selected && maxColorTemp > minColorTemp) {
            // With a range of 2500..6500, height 400 and 5500 K: (5500 - 2500) / 4000 = 0.75, so y
            // = 0.25 × 400 = 100.
            float y = (1f - (float) (colorTemp - minColorTemp) / (maxColorTemp - minColorTemp)) * getHeight();
            float half = getWidth() / 8f;
            float inset = selectPaint.getStrokeWidth();
            // The mark is a quarter of the width tall and centred on y. It is clamped inside the
            // view by the stroke width so its edges are not cut off.
            barRect.set(inset, Math.max(inset, y - half), getWidth() - inset, Math.min(getHeight() - inset, y + half));
            canvas.drawRect(barRect, selectPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled or unmeasured view ignore the whole gesture.
        if (!isEnabled() || getHeight() == 0) {
            return false;
        }
        // Touches above or below the bar are clamped to its ends; y = 100 on a 400-pixel bar gives
        // part 0.75 and 2500 + 0.75 × 4000 = 5500 K.
        float part = 1f - Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        int temp = Math.round(minColorTemp + part * (maxColorTemp - minColorTemp));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag once it starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onColorTempStart();
                }
                setColorTemp(temp);
                if (listener != null) {
                    listener.onColorTempChanging(colorTemp);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setColorTemp(temp);
                if (listener != null) {
                    listener.onColorTempChanging(colorTemp);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setColorTemp(temp);
                if (listener != null) {
                    listener.onColorTempChanged(colorTemp);
                }
                return true;
            // Other actions are consumed without a callback.
            default:
                return true;
        }
    }
}
