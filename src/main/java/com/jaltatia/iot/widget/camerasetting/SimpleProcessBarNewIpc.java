/*
 * Draws a flat progress bar. Each setter stores its value and calls invalidate, so the next onDraw
 * fills the whole view with the background colour and then the filled part on top, using the same
 * paint.
 */
package com.jaltatia.iot.widget.camerasetting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flat horizontal progress bar: the background color fills the whole bar and the normal color
 * fills the part given by the process value, 0 to 100.
 */
public class SimpleProcessBarNewIpc extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both colours start at 0, which is fully transparent, until their setters are called.
     */
    private int bgColor;
    private int normalColor;
    private int process;

    public SimpleProcessBarNewIpc(Context context) {
        this(context, null);
    }

    public SimpleProcessBarNewIpc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        this.bgColor = color;
        invalidate();
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
        invalidate();
    }

    public void setProcess(int process) {
        // Clamps the value to 0..100, so 150 becomes 100 and -5 becomes 0, which keeps the filled
        // width inside the view.
        this.process = Math.max(0, Math.min(100, process));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        paint.setColor(bgColor);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(normalColor);
        // Float division keeps fractions: a width of 300 at 33 gives 99 pixels, and at 0 the
        // rectangle has no width.
        canvas.drawRect(0, 0, width * process / 100f, height, paint);
    }
}
