/*
 * Glide decoder that passes an already-built Drawable through by wrapping it as a Resource,
 * without scaling it to the requested width or height.
 */
package app.image.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public class DrawableDecoder implements ResourceDecoder {
    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        return decodeDrawable((Drawable) source, width, height, options);
    }
    
    @Override
    public boolean handles(Object source, Options options) {
        return isSupported((Drawable) source, options);
    }
    
    public Resource decodeDrawable(Drawable drawable, int width, int height, Options options) {
        return DrawableResourceImpl.wrap(drawable);
    }
    
    /**
     * Accepts every drawable whatever the options, so this decoder claims all Drawable sources.
     */
    public boolean isSupported(Drawable drawable, Options options) {
        return true;
    }
}
