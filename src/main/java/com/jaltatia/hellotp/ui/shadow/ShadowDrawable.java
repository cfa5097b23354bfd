/*
 * Paints a rounded-rectangle shadow behind a view, using the settings held by a ShadowProperty.
 * The constructor builds one fill paint with a shadow layer from the property's radius, offsets
 * and color. onBoundsChange turns the current bounds and the property's side flags into an inset
 * rectangle, and draw renders that rectangle in two passes with the same paint. The rectangle
 * starts empty, so nothing is drawn until bounds with a positive width and height arrive.
 */
package com.jaltatia.hellotp.ui.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

class ShadowDrawable extends Drawable {
    /**
     * Read for the shadow side flags on each bounds change; the offset is copied once at
     * construction.
     */
    private ShadowProperty property;
    private Paint paint;
    private float rx, ry;
    private RectF shadowRect;
    /**
     * SRC_OUT keeps source pixels only where the destination is transparent.
     */
    private PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    private RectF boundsRect = new RectF();
    private int offset;
    private int width, height;

    public ShadowDrawable(ShadowProperty property, int backgroundColor, float rx, float ry) {
        this.property = property;
        this.offset = property.getShadowOffset();
        this.rx = rx;
        this.ry = ry;

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setFilterBitmap(true);
        this.paint.setDither(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(backgroundColor);
        this.paint.setShadowLayer(
                property.getShadowRadius(),
                property.getShadowDx(),
                property.getShadowDy(),
                property.getShadowColor()
        );

        shadowRect = new RectF();
    }


    @Override
    public void draw(Canvas canvas) {
        // The xfermode is reset first because the second pass leaves SRC_OUT set on the shared
        // paint, and the next draw must start in normal mode.
        paint.setXfermode(null);
        canvas.drawRoundRect(shadowRect, this.rx, this.ry, paint);

        // Second pass over the same rectangle composites the fill against what the first pass
        // left, instead of simply painting over it.
        paint.setXfermode(clearMode);
        canvas.drawRoundRect(shadowRect, this.rx, this.ry, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int w = bounds.right - bounds.left;
        int h = bounds.bottom - bounds.top;
        // Empty or inverted bounds keep the previous shadowRect, so the last valid shape stays in
        // place.
        if (w > 0 && h > 0) {
            boundsRect.left = bounds.left;
            boundsRect.right = bounds.right;
            boundsRect.top = bounds.top;
            boundsRect.bottom = bounds.bottom;
            this.width = (int) (boundsRect.right - boundsRect.left);
            this.height = (int) (boundsRect.bottom - boundsRect.top);
            // side flags: 0x1 left, 0x10 top, 0x100 right, 0x1000 bottom
            int sides = property.getShadowSide();
            // Each flagged side is pulled in by offset. For example, with offset 10, bounds
            // 0,0,200,100 and side 0x1000 (bottom only), the rectangle is 0,0,200,90. The
            // rectangle is measured from 0,0, not from bounds.left or bounds.top.
            int left = (sides & 0x1) == 0x1 ? offset : 0;
            int top = (sides & 0x10) == 0x10 ? offset : 0;
            int right = width - ((sides & 0x100) == 0x100 ? offset : 0);
            int bottom = height - ((sides & 0x1000) == 0x1000 ? offset : 0);
            shadowRect = new RectF(left, top, right, bottom);
            invalidateSelf();
        }
    }
}
