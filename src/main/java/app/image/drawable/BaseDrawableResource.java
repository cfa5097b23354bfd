/*
 * Wraps a non-null Drawable as a Glide Resource. get() hands out copies, and initialize() prepares
 * bitmap-backed content before drawing.
 */
package app.image.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.util.Preconditions;

public abstract class BaseDrawableResource implements Resource, Initializable {
    protected final Drawable drawable;

    public BaseDrawableResource(Drawable drawable) {
        // Rejects a null drawable at construction, so later calls can dereference it without
        // checks.
        this.drawable = (Drawable) Preconditions.checkNotNull(drawable);
    }

    @Override
    public final Drawable get() {
        // When the drawable has constant state, each caller gets a fresh instance built from that
        // shared state and can change bounds or alpha independently. Without constant state, the
        // stored instance itself is returned.
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        if (constantState == null) {
            return this.drawable;
        }
        return constantState.newDrawable();
    }

    @Override
    public void initialize() {
        Drawable drawable = this.drawable;
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}
