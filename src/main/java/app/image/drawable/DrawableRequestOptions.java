package app.image.drawable;

import com.bumptech.glide.j_2;

import transition.DrawableTransitionFactory;

public final class DrawableRequestOptions extends j_2 {
    /**
     * Starts with the transition built from a default Builder.
     */
    public static DrawableRequestOptions create() {
        return new DrawableRequestOptions().applyDefaults();
    }
    
    /**
     * Builds the factory from the builder and applies it as the transition.
     */
    public DrawableRequestOptions applyBuilder(DrawableTransitionFactory.Builder builder) {
        return applyTransition(builder.build());
    }
    
    public DrawableRequestOptions applyDefaults() {
        return applyBuilder(new DrawableTransitionFactory.Builder());
    }
    
    public DrawableRequestOptions applyTransition(DrawableTransitionFactory factory) {
        return (DrawableRequestOptions) g(factory);
    }
}
