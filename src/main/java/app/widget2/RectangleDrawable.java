/*
 * Fills the whole bounds rectangle with the paint TintedShapeDrawable has set to the state color
 * and alpha.
 */
package app.widget2;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;

public class RectangleDrawable extends TintedShapeDrawable {
    public RectangleDrawable(ColorStateList colors) {
        super(colors);
    }

    @Override
    void drawShape(Canvas canvas, Paint paint) {
        canvas.drawRect(getBounds(), paint);
    }
}
