/*
 * Draws a bulb outline, a circle plus a neck rectangle, and while on fills it from the bottom to a
 * height set by the brightness, in the current colour. The system touch slop splits touches into
 * taps and vertical drags. A drag while on changes brightness relative to where the finger went
 * down and pushes it live to the bound background and the listener. A tap asks the listener to
 * flip power. isOn changes only in setStatusAndBrightness, which also updates the bound background
 * and label.
 */
package com.jaltatia.libbaseui.base.widget.colorbulb.light;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jaltatia.libbaseui.base.widget.colorbulb.SimpleTextSwitcher;

/**
 * A bulb drawn filled up to its brightness in the light's colour; a vertical drag sets the
 * brightness (1-100), a tap switches the light, and the bound background and label follow.
 */
public class LightBulbView extends View {

    public interface OnBulbOperationListener {
        void onBrightnessChanging(int brightness);

        void onBrightnessChanged(int brightness, boolean byUser);

        void onPowerChanged(boolean isOn);
    }

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bulbPath = new Path();
    private final int touchSlop;
    private OnBulbOperationListener listener;
    private LightBgAnimView bgAnimView;
    private SimpleTextSwitcher textSwitcher;
    private boolean isOn;
    private int brightness = 100;
    private int color = Color.WHITE;
    private boolean switchEnabled = true;
    private float downY;
    private int downBrightness;
    private boolean dragging;

    public LightBulbView(Context context) {
        this(context, null);
    }

    public LightBulbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4f);
        outlinePaint.setColor(Color.LTGRAY);
    }

    public void bindViews(LightBgAnimView bgAnimView, View popupView, SimpleTextSwitcher textSwitcher) {
        this.bgAnimView = bgAnimView;
        this.textSwitcher = textSwitcher;
    }

    public void setOnBulbOperationListener(OnBulbOperationListener listener) {
        this.listener = listener;
    }

    public void setSwitchEnabled(boolean switchEnabled) {
        this.switchEnabled = switchEnabled;
    }

    public boolean getOnStatus() {
        return isOn;
    }

    public void setStatusAndBrightness(boolean isOn, int brightness, int color) {
        // The label fades only when power flips; a brightness-only update swaps it instantly.
        boolean changed = this.isOn != isOn;
        this.isOn = isOn;
        // Clamped to 1-100, so a value of 0 becomes 1.
        this.brightness = clamp(brightness);
        this.color = color;
        if (bgAnimView != null) {
            bgAnimView.setStatus(isOn, this.brightness, color);
        }
        if (textSwitcher != null) {
            textSwitcher.switchText(isOn, this.brightness, changed);
        }
        invalidate();
    }

    /**
     * Drops the listener and bound views; later touches and status calls still update this view
     * but reach nothing else.
     */
    public void release() {
        listener = null;
        bgAnimView = null;
        textSwitcher = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // The drag is measured from this snapshot rather than step by step, so rounding
                // does not build up over many move events.
                downBrightness = brightness;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only while on and once the finger passes the slop; until then the
                // gesture can still end as a tap.
                if (!dragging && isOn && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving up raises brightness by the share of the view height covered. With
                    // height 400 and start 60, a finger 100 px higher gives 60 + 25 = 85, then
                    // clamped to 1-100. Math.max(1, …) avoids dividing by a zero height.
                    int value = clamp(downBrightness + Math.round((downY - event.getY()) * 100f / Math.max(1, getHeight())));
                    if (value != brightness) {
                        brightness = value;
                        if (bgAnimView != null) {
                            bgAnimView.setBrightness(value);
                        }
                        if (listener != null) {
                            listener.onBrightnessChanging(value);
                        }
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (listener != null) {
                        listener.onBrightnessChanged(brightness, true);
                    }
                } else if (switchEnabled) {
                    performClick();
                    if (listener != null) {
                        listener.onPowerChanged(!isOn);
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The radius fits the width and 80% of the height, less the stroke width. For example, w
        // 200 and h 300 give 100 - 4 = 96.
        float r = Math.min(w, h * 0.8f) / 2f - outlinePaint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        float cx = w / 2f;
        float cy = r + outlinePaint.getStrokeWidth();
        float neck = r * 0.45f;
        // The neck reaches 1.5 radii below the centre unless the view bottom comes first; with the
        // numbers above, bottom is min(296, 244) = 244.
        float bottom = Math.min(h - outlinePaint.getStrokeWidth(), cy + r * 1.5f);
        bulbPath.reset();
        bulbPath.addCircle(cx, cy, r, Path.Direction.CW);
        bulbPath.addRect(cx - neck, cy + r * 0.6f, cx + neck, bottom, Path.Direction.CW);
        if (isOn) {
            // The fill top moves from the bottom toward the top of the circle: a span of 244 - 4 =
            // 240 at brightness 50 gives top 124.
            float top = bottom - (bottom - (cy - r)) * brightness / 100f;
            // Clipping to the bulb path between save and restore shows the full-width rectangle
            // only inside the bulb and leaves the outline drawn unclipped.
            canvas.save();
            canvas.clipPath(bulbPath);
            fillPaint.setColor(color);
            canvas.drawRect(0, top, w, bottom, fillPaint);
            canvas.restore();
        }
        canvas.drawPath(bulbPath, outlinePaint);
    }

    private static int clamp(int value) {
        return Math.max(1, Math.min(100, value));
    }
}
