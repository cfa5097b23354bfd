/*
 * Draws a round colour picker and converts touches on it into a hue and saturation pair, which
 * callers can also set through setColor. The sweep and white radial shaders are rebuilt in
 * onSizeChanged from the view size. onDraw paints them as two stacked discs of radius half the
 * shorter side, then a ring at the polar point of the stored pair while the selected flag is set.
 * Touch handling turns each point back into polar form, stores it through setColor and reports it
 * to the colour listener while moving and on lift.
 */
package com.jaltatia.libbaseui.base.widget.colorbulb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour wheel: the angle is the hue (0-360) and the distance from the centre the saturation
 * (0-100). Touching or dragging picks a colour, marked by a ring.
 */
public class TPCircleColorView extends View {

    /**
     * The touch path calls onColorChanging for the down and each move event with byUser true, and
     * calls onColorChanged once on lift with the final pair.
     */
    public interface OnColorListener {
        /** The colour picked when the finger is lifted. */
        void onColorChanged(int hue, int saturation);

        /** The hue under the finger while dragging. */
        void onColorChanging(int hue, boolean byUser);
    }

    public interface OnColorSampleListener {
        void onAddSampleClicked();

        void onSampleClicked(int value);
    }

    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorListener colorListener;
    private OnColorSampleListener sampleListener;
    private int hue;
    private int saturation;
    /**
     * Cleared only by setSelectedStatus(false); setColor, and so every handled down, move or up
     * touch, sets it again.
     */
    private boolean selected;

    public TPCircleColorView(Context context) {
        this(context, null);
    }

    public TPCircleColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        markPaint.setColor(Color.WHITE);
    }

    public void setOnColorListener(OnColorListener listener) {
        colorListener = listener;
    }

    public void setOnColorSampleListener(OnColorSampleListener listener) {
        sampleListener = listener;
    }

    /** Marks the colour of the given hue (0-360) and saturation (0-100). */
    public void setColor(int hue, int saturation) {
        this.hue = hue;
        this.saturation = saturation;
        selected = true;
        invalidate();
    }

    /** Shows or hides the mark of the picked colour. */
    public void setSelectedStatus(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Seven stops at 0, 60 … 360 degrees end the sweep on the same colour it starts with, so
        // there is no seam where the gradient wraps.
        int[] colors = new int[7];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        huePaint.setShader(new SweepGradient(w / 2f, h / 2f, colors, null));
        // RadialGradient rejects a radius of zero or less, so a zero-sized view keeps whatever
        // white shader it had.
        if (radius() > 0) {
            whitePaint.setShader(new RadialGradient(w / 2f, h / 2f, radius(), Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius(), huePaint);
        canvas.drawCircle(cx, cy, radius(), whitePaint);
        if (selected) {
            double angle = Math.toRadians(hue);
            // Saturation scales the distance from the centre: with radius 120 and saturation 50,
            // the ring centre lies 60 px out along the hue angle.
            float distance = radius() * saturation / 100f;
            canvas.drawCircle(cx + (float) (Math.cos(angle) * distance), cy + (float) (Math.sin(angle) * distance),
                    radius() / 12f, markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || radius() <= 0) {
            return false;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        // atan2 gives -180 to 180 degrees with y growing downward. Adding 360 and taking the
        // remainder maps it to 0-359, so a touch straight below the centre (dx 0, dy 40) gives hue
        // 90, the same angle onDraw uses.
        int touchHue = (int) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        // Touches beyond the rim are capped at 100, so dragging outside the wheel keeps the mark
        // on the edge.
        int touchSaturation = (int) Math.min(100, Math.hypot(dx, dy) * 100 / radius());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking over a gesture that starts on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                setColor(touchHue, touchSaturation);
                if (colorListener != null) {
                    colorListener.onColorChanging(touchHue, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setColor(touchHue, touchSaturation);
                if (colorListener != null) {
                    colorListener.onColorChanged(touchHue, touchSaturation);
                }
                return true;
            default:
                return true;
        }
    }
}
