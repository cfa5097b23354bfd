package app.bitmap;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

/**
 * A concrete implementation of {@link Transformation} that returns the resource that is passed in
 * unchanged.
 */
public final class IdentityTransformation implements Transformation {

    /**
     * The class is stateless, so one instance serves every caller.
     */
    private static final Transformation INSTANCE = new IdentityTransformation();

    private IdentityTransformation() {
        //No Instance
    }

    public static IdentityTransformation getInstance() {
        return (IdentityTransformation) INSTANCE;
    }

    @Override
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        //默认变换就是自己，不需要任何的变换
        return resource;
    }

    /**
     * This writes nothing to the digest, because unchanged output adds nothing to distinguish the
     * cache key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        //Do nothing.
    }
}
