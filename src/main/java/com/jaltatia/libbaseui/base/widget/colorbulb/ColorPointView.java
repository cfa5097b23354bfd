/*
 * Draws its circles from the colour fields on each pass; every setter calls invalidate, so a
 * change shows on the next frame.
 */
package com.jaltatia.libbaseui.base.widget.colorbulb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round colour dot with an outline ring; when selected a second ring is drawn around it.
 */
public class ColorPointView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int innerCircleColor = Color.WHITE;
    private int outlineColor = Color.WHITE;
    private int selectedColor = Color.WHITE;
    private boolean selectedStatus;

    public ColorPointView(Context context) {
        this(context, null);
    }

    public ColorPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInnerCircleColor(int color) {
        innerCircleColor = color;
        invalidate();
    }

    public void setOutlineColor(int color) {
        outlineColor = color;
        invalidate();
    }

    public void setColorPointColor(int innerColor, int outlineColor, int selectedColor) {
        this.innerCircleColor = innerColor;
        this.outlineColor = outlineColor;
        this.selectedColor = selectedColor;
        invalidate();
    }

    public boolean isSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(boolean selectedStatus) {
        this.selectedStatus = selectedStatus;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The dot fits the shorter side, and the ring width is an eighth of that radius: an 80×80
        // view gives radius 40 and ring 5.
        float radius = Math.min(cx, cy);
        float ring = radius / 8f;
        if (selectedStatus) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            paint.setColor(selectedColor);
            // A stroke is centred on its path, so radius - ring/2 keeps the ring inside the view:
            // with radius 40 and ring 5 it spans 35 to 40.
            canvas.drawCircle(cx, cy, radius - ring / 2f, paint);
            // Shrinking by two ring widths leaves a gap of one ring width between the selection
            // ring and the dot: 40 becomes 30.
            radius -= ring * 2f;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(outlineColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(innerCircleColor);
        // The inner disc is half a ring smaller, so the outline shows as a band ring/2 wide, for
        // example 30 against 27.5.
        canvas.drawCircle(cx, cy, radius - ring / 2f, paint);
    }
}
