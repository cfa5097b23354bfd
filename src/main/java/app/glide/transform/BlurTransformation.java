/*
 * Glide bitmap transformation that shrinks an image by the sampling factor and then blurs it with
 * FastBlur at the given radius. radius and sampling also drive equals, hashCode and the disk cache
 * key, so Glide treats transformations with the same pair as the same cache entry.
 */
package app.glide.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import jp.wasabeef.glide.transformations.internal.FastBlur;

import java.security.MessageDigest;

import app.logging2.AppLog;
import com.bumptech.glide.load.Key;

public class BlurTransformation extends BitmapTransformation {

    private final int radius;
    private final int sampling;

    public BlurTransformation() {
        // Defaults: radius 25 with sampling 1, which keeps the original size.
        this(25, 1);
    }

    public BlurTransformation(int radius) {
        this(radius, 1);
    }

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division, so sampling must be nonzero; a 400x300 image with sampling 4 gives a
        // 100x75 target.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;
        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        bitmap.setDensity(toTransform.getDensity());
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes the full-size source fit the smaller bitmap, and
        // FILTER_BITMAP_FLAG smooths the downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        try {
            return FastBlur.blur(bitmap, radius, true);
        } catch (Throwable throwable) {
            AppLog.logErrorWithThrowable("TPBlurTransformation", throwable, "error");
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("com.jaltatia.libbaseui.utils.glidetransf.TPBlurTransformation.1" + radius + sampling).getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            if (other.radius == radius && other.sampling == sampling) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: radius 25 and sampling 1 give 1876870 + 25000 + 10 = 1901880.
        return 1876870 + radius * 1000 + sampling * 10;
    }

    @Override
    public String toString() {
        return "TPBlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
