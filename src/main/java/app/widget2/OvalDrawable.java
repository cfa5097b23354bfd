/*
 * Fills an oval inscribed in the bounds with the tinted paint from TintedShapeDrawable, reusing
 * one RectF to convert the integer bounds on each draw.
 */
package app.widget2;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class OvalDrawable extends TintedShapeDrawable {
    private RectF bounds = new RectF();

    public OvalDrawable(ColorStateList colors) {
        super(colors);
    }

    @Override
    void drawShape(Canvas canvas, Paint paint) {
        bounds.set(getBounds());
        canvas.drawOval(bounds, paint);
    }
}
