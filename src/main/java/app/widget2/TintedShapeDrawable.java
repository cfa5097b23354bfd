/*
 * Base for the filled shape drawables: keeps a ColorStateList and the color it picks for the
 * current state, and on each draw loads that color into one shared anti-aliased paint, scales its
 * alpha by the drawable alpha, then lets the subclass draw. A state change invalidates only when
 * the picked color changes.
 */
package app.widget2;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class TintedShapeDrawable extends Drawable {
    private ColorStateList colors;
    private int alpha = 0xff;
    private final Paint paint;
    private int currentColor;

    public TintedShapeDrawable(ColorStateList colors) {
        this.colors = colors;
        this.currentColor = colors.getDefaultColor();

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private boolean updateColor(int[] state) {
        // Falls back to the current color, so a state with no match in the list keeps the last
        // color instead of the default.
        final int color = colors.getColorForState(state, currentColor);
        if (color != currentColor) {
            currentColor = color;
            invalidateSelf();
            return true;
        }
        return false;
    }

    int applyAlpha(int color) {
        int alpha = this.alpha;
        // Adding alpha >> 7 maps 255 to 256, so full drawable alpha leaves the color alpha intact;
        // drawable alpha 128 becomes 129 and scales color alpha 200 to 100.
        return (color * (alpha + (alpha >> 7))) >> 8;
    }

    /**
     * Does not recompute currentColor or invalidate; the new list applies from the next setState.
     */
    public void setColors(ColorStateList colors) {
        this.colors = colors;
    }

    @Override
    public void draw(Canvas canvas) {
        final Paint paint = this.paint;
        paint.setColor(currentColor);
        final int newAlpha = applyAlpha(Color.alpha(currentColor));
        paint.setAlpha(newAlpha);

        drawShape(canvas, paint);
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        return colors.isStateful() || super.isStateful();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    abstract void drawShape(Canvas canvas, Paint paint);

    @Override
    public boolean setState(int[] stateSet) {
        boolean handled = super.setState(stateSet);

        // updateColor sits on the left so it always runs; the result is true if either the base
        // state or the color changed.
        return updateColor(stateSet) || handled;
    }
}
