/*
 * Produces derived bitmaps: a tinted copy made by layering a solid color over the source, a bitmap
 * decoded from a file path, and a grayscale copy. tintBitmap builds a two-layer LayerDrawable and
 * flattens it through drawableToBitmap, while the other public methods stand alone. tintBitmap and
 * loadBitmap log or print the failures they catch and return null instead of throwing.
 */
package com.jaltatia.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.jaltatia.hellotp.util.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class BitmapUtils {
    private static final String logTag;

    static {
        logTag = "d";
    }

    /**
     * The resource id i is resolved with getColor and painted over the whole second layer.
     * LayerDrawable draws later layers on top, so the source shows through only as far as that
     * color is translucent. The result takes the drawable's intrinsic size, which BitmapDrawable
     * derives from the bitmap and display densities, so it need not match the source's pixel size.
     */
    public static Bitmap tintBitmap(Context context, Bitmap bitmap, int i) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Resources resources = context.getResources();
            Bitmap bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap2).drawColor(resources.getColor(i));
            Drawable[] drawableArr = new Drawable[]{new BitmapDrawable(resources, bitmap), new BitmapDrawable(resources, bitmap2)};
            return drawableToBitmap(new LayerDrawable(drawableArr));
        } catch (Exception e) {
            AppLog.warn(logTag, AppLog.getStackTraceString(e));
            return null;
        }
    }

    /**
     * A BitmapDrawable is returned as its own bitmap without drawing. Drawables reporting no
     * positive intrinsic size, such as plain color drawables, get a 1x1 target.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into an empty rectangle and the
        // bitmap stays transparent.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Decodes at full size with no options. The caught out-of-memory error and a missing file both
     * leave the result null.
     */
    public static Bitmap loadBitmap(String path) {
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            File f = new File(path);
            fis = new FileInputStream(f);
            bitmap = BitmapFactory.decodeStream(fis, null, null);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (OutOfMemoryError e3) {
            e3.printStackTrace();
        } finally {
            // When opening failed, fis is still null. The resulting NullPointerException from
            // close is swallowed by the empty catch.
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return bitmap;
    }

    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width = bmpOriginal.getWidth();
        int height = bmpOriginal.getHeight();
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps each pixel to a luminance-weighted gray and keeps its alpha. The
        // output is always a new ARGB_8888 bitmap of the same size.
        cm.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        new Canvas(bmpGrayscale).drawBitmap(bmpOriginal, 0.0f, 0.0f, paint);
        return bmpGrayscale;
    }
}
