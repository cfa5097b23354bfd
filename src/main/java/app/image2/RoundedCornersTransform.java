/*
 * A Glide bitmap transformation that redraws the source into a bitmap of the same size, in
 * ARGB_8888, shaped as a rounded rectangle drawn through a shader of the source. The corner radius
 * is given in dp and converted to pixels once in the constructor. Equality, the hash code and the
 * disk cache key all depend on that pixel radius, so Glide treats transforms with equal radii as
 * the same cached transformation.
 */
package app.image2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

public class RoundedCornersTransform extends BitmapTransformation {
    private final float radius;
    private final String cacheKey = "com. bumptech.glide.transformations.FillSpace";
    private final byte[] cacheKeyBytes = cacheKey.getBytes(Key.CHARSET);

    public RoundedCornersTransform(int corners) {
        // Converts dp to pixels with the system display density. For example, 8 at density 2.0
        // gives a 16 px radius.
        this.radius = corners * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested outWidth and outHeight are not used, so the output keeps the size of the
        // source.
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(@NonNull BitmapPool pool, @NonNull Bitmap source) {
        if (source == null) return null;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), config);
        if (result == null) {
            return Bitmap.createBitmap(source.getWidth(), source.getHeight(), config);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With CLAMP tiling the shader lays the source pixels onto the canvas at the same size, so
        // drawing the rounded rectangle cuts the image off at its corners.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        return result;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransform) {
            RoundedCornersTransform other = (RoundedCornersTransform) o;
            // Only the pixel radius is compared, which keeps equals consistent with hashCode and
            // the disk cache key.
            return radius == other.radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(-853012345,
                Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes);
        ByteBuffer буфер = ByteBuffer.allocate(4);
        // Only the integer part of the pixel radius enters the key, as four big-endian bytes,
        // because ByteBuffer uses big-endian by default. For example, a radius of 16.5 px and one
        // of 16 px yield the same bytes.
        byte[] radiusData = буфер.putInt((int) radius).array();
        messageDigest.update(radiusData);
    }
}
