/*
 * Keeps one hsv array whose hue and saturation are both fractions from 0 to 1. Because of this,
 * the cursor and the touch map to the same spot: x is hue times width, and y is one minus
 * saturation times height. onSizeChanged rebuilds the gradient shader for each new size. Touches
 * write the array and report a copy of it. setSelectedRect moves the cursor without telling the
 * listener.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.spectrum;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Color spectrum with hue across and saturation down (full at the top); a touch picks the hsv
 * under the finger, and lifting the finger makes the pick final.
 */
public class RgbLightSpectrumPickerView extends View {

    public interface SpectrumSelectionListener {
        void onSelectionChanged(float[] hsv, boolean lastInTouch);
    }

    /**
     * There are seven stops with red at both ends, so hue 0 and hue 1 show the same red.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint spectrumPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index 2, the brightness, stays 1, because only indexes 0 and 1 are ever written.
     */
    private final float[] selectedHsv = {0f, 0f, 1f};
    private SpectrumSelectionListener spectrumSelectionListener;

    public RgbLightSpectrumPickerView(Context context) {
        this(context, null);
    }

    public RgbLightSpectrumPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RgbLightSpectrumPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setColor(Color.WHITE);
        cursorPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Shader hues = new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP);
        // The vertical gradient runs from transparent at the top to white at the bottom and is
        // drawn over the hues. Colors therefore fade toward white as saturation drops.
        Shader fade = new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP);
        spectrumPaint.setShader(new ComposeShader(hues, fade, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), spectrumPaint);
        float x = selectedHsv[0] * getWidth();
        float y = (1f - selectedHsv[1]) * getHeight();
        canvas.drawCircle(x, y, 12 * getResources().getDisplayMetrics().density, cursorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout, the mapping below would divide by a zero size, so the touch goes to the
        // default handling instead.
        if (!isEnabled() || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        // Example: a touch at x 270 on a 1080 px view gives hue 0.25. Touches past the edges are
        // clamped to 0 or 1.
        selectedHsv[0] = Math.min(1f, Math.max(0f, event.getX() / getWidth()));
        selectedHsv[1] = Math.min(1f, Math.max(0f, 1f - event.getY() / getHeight()));
        invalidate();
        if (spectrumSelectionListener != null) {
            // Only ACTION_UP marks the pick as final; DOWN and MOVE report picks still in
            // progress.
            spectrumSelectionListener.onSelectionChanged(getSelectedValue(), action == MotionEvent.ACTION_UP);
        }
        return true;
    }

    /**
     * Hue and saturation as fractions (0..1), brightness fixed at 1.
     */
    public float[] getSelectedValue() {
        // A copy is returned, so callers cannot move the cursor by changing the array.
        return selectedHsv.clone();
    }

    public void setSelectedRect(float[] hsv) {
        // The values are taken as fractions from 0 to 1, the same form getSelectedValue returns,
        // and they are not clamped here.
        selectedHsv[0] = hsv[0];
        selectedHsv[1] = hsv[1];
        invalidate();
    }

    public void setSpectrumSelectionListener(SpectrumSelectionListener listener) {
        this.spectrumSelectionListener = listener;
    }
}
