/*
 * Concrete drawable Resource, reached through the wrap factory.
 */
package app.image.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

final class DrawableResourceImpl extends BaseDrawableResource {
    private DrawableResourceImpl(Drawable drawable) {
        super(drawable);
    }

    /**
     * A null drawable gives a null resource instead of tripping the constructor's non-null check.
     */
    static Resource wrap(Drawable drawable) {
        if (drawable != null) {
            return new DrawableResourceImpl(drawable);
        }
        return null;
    }

    @Override
    public Class getResourceClass() {
        return this.drawable.getClass();
    }

    @Override
    public int getSize() {
        // Estimates 4 bytes per pixel, so a 100x50 drawable counts as 20000. Drawables without
        // intrinsic size report -1, and products of zero or below are clamped to 1.
        return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
    }
    
    @Override
    public void recycle() {
    }
}
