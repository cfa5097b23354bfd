/*
 * Clips an image view to a rectangle with 10dp rounded corners. onLayout caches the view's size,
 * and onDraw builds the outline from those cached values before the image draws inside the clip.
 */
package com.jaltatia.libbaseui.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.jaltatia.libtapocameranetwork.util.DensityUtils;
import app.logging2.AppLog;

public class RoundImageView extends AppCompatImageView {
    float cornerRadius;
    Path clipPath = new Path();
    float width;
    float height;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cornerRadius = DensityUtils.dpToPx(10.0f, context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Corners are only clipped when both sides exceed the radius, so smaller views draw
            // unclipped; this includes the state before the first layout, when both sizes are 0.
            if (width > cornerRadius && height > cornerRadius) {
                clipPath.reset();
                clipPath.moveTo(cornerRadius, 0);
                clipPath.lineTo(width - cornerRadius, 0);
                // Each corner is a quadratic curve whose control point is the rectangle corner,
                // bending from 10dp along one edge to 10dp along the next.
                clipPath.quadTo(width, 0, width, cornerRadius);
                clipPath.lineTo(width, height - cornerRadius);
                clipPath.quadTo(width, height, width - cornerRadius, height);
                clipPath.lineTo(cornerRadius, height);
                clipPath.quadTo(0, height, 0, height - cornerRadius);
                clipPath.lineTo(0, cornerRadius);
                clipPath.quadTo(0, 0, cornerRadius, 0);
                canvas.clipPath(clipPath);
            }
            super.onDraw(canvas);
        } catch (Exception e) {
            // Any exception from clipping or drawing is logged here and not rethrown, and the rest
            // of that frame's drawing is skipped.
            AppLog.logInfo("onDraw Exception");
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }
}
