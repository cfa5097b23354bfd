package drawable.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableUtils {

    /**
     * Returns the drawable's own bitmap when it has one; otherwise renders it into a new ARGB_8888
     * bitmap.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap;
        final int PADDING = 10;

        // The returned bitmap is the one the drawable holds, not a copy, and carries no padding.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Creating an empty bitmap of the same size as the image to be drawn, plus the vertical padding.
        int width = drawable.getIntrinsicWidth();
        // A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below 1, so
        // fall back to 1 pixel.
        width = width > 0 ? width : 1;
        int height = drawable.getIntrinsicHeight();
        height = height > 0 ? height : 1;

        bitmap = Bitmap.createBitmap(width, height + 2 * PADDING, Bitmap.Config.ARGB_8888);

        // Create a new canvas to put the image on.
        Canvas canvas = new Canvas(bitmap);

        // Inset the drawable vertically by the padding at top and bottom.
        drawable.setBounds(0, PADDING, canvas.getWidth(), canvas.getHeight() - PADDING);

        // Draw the image on the newly created canvas.
        drawable.draw(canvas);

        return bitmap;
    }
}
