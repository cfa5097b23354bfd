/*
 * Custom view that paints one drawable stretched over its whole area and dims itself when
 * disabled. Each constructor loads the drawable and allocates the bounds rect. onLayout resizes
 * that rect to the view, and onDraw applies it before drawing, so the drawable follows size
 * changes.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.components.autowhite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.resources4.DrawableIds;

/**
 * Draws the auto white drawable over the view's layout bounds.
 */

public class AutoWhiteDetailView extends View {

    private Drawable drawable;

    private Rect bounds;

    public AutoWhiteDetailView(Context context) {
        super(context);
        initResources(context);
    }

    public AutoWhiteDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public AutoWhiteDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    private void drawAutoWhite(Canvas canvas) {
        // getDrawable can return null, and in that case nothing is painted.
        if (drawable != null) {
            drawable.setBounds(bounds);
            drawable.draw(canvas);
        }
    }

    private void initResources(Context context) {
        drawable = ContextCompat.getDrawable(context, DrawableIds.auto_white_device_detail);
        bounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAutoWhite(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds use the view's own coordinates, so the origin is 0,0 and only the size comes from
        // the layout; for example, left 40 and right 240 give a width of 200.
        bounds.set(0, 0, right - left, bottom - top);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The disabled state is shown only as alpha 0.2, and drawing is otherwise unchanged.
        if (enabled) {
            setAlpha(1f);
        } else {
            setAlpha(0.2f);
        }
    }
}
