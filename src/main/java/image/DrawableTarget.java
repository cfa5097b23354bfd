/*
 * Declares a single sink that accepts a Drawable to show.
 */
package image;

import android.graphics.drawable.Drawable;

public interface DrawableTarget {

    public void setImageDrawable(Drawable drawable);

}
