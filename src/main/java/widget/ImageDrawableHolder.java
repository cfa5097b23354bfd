package widget;

import android.graphics.drawable.Drawable;

/**
 * A view that shows an image drawable set from outside.
 */
public interface ImageDrawableHolder {
    void setImageDrawable(Drawable drawable);
}
