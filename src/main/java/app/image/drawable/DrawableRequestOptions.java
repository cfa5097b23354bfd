/*
 * Transition options for Drawable loads built around a cross-fade. Each step returns the options
 * object, so the calls chain.
 */
package app.image.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public final class DrawableRequestOptions extends TransitionOptions<DrawableRequestOptions, Drawable> {
    /**
     * Starting point with a cross-fade that uses DrawableCrossFadeFactory.Builder's default
     * settings.
     */
    public static DrawableRequestOptions create() {
        return new DrawableRequestOptions().applyDefaults();
    }
    
    public DrawableRequestOptions applyBuilder(DrawableCrossFadeFactory.Builder builder) {
        return applyTransition(builder.build());
    }
    
    public DrawableRequestOptions applyDefaults() {
        return applyBuilder(new DrawableCrossFadeFactory.Builder());
    }
    
    /**
     * Registers the factory through Glide's transition(), which returns this options object.
     */
    public DrawableRequestOptions applyTransition(DrawableCrossFadeFactory factory) {
        return transition(factory);
    }
}
