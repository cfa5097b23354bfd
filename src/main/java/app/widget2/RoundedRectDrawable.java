/*
 * Fills the bounds as a pill: each corner radius is half the height, so when the bounds are wider
 * than tall both ends become full semicircles.
 */
package app.widget2;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RoundedRectDrawable extends TintedShapeDrawable {
    private RectF bounds = new RectF();

    public RoundedRectDrawable(ColorStateList colors) {
        super(colors);
    }

    @Override
    void drawShape(Canvas canvas, Paint paint) {
        bounds.set(getBounds());
        canvas.drawRoundRect(bounds,  bounds.height()/2.0f, bounds.height()/2.0f, paint);
    }
}
