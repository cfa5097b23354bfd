/*
 * Loads images with Glide and writes them as JPEG files, reporting the result through
 * SaveCallback. loadBlurredAndSave blurs an image file, using a sampling factor picked from its
 * size, and writes the result back over the same path. loadUriToTemp decodes a URI and writes it
 * to a new file in a Temp folder under the app's external files directory. Both hand the decoded
 * bitmap from Glide's onResourceReady to the package-level save methods, which compress at quality
 * 50.
 */
package com.jaltatia.hellotp.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaltatia.smarthome.model.PortraitManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class BitmapFileHelper {
    private final static String TAG = "";

    public static void loadBlurredAndSave(String path, Context context, SaveCallback callback) {
        // A null argument makes the call a silent no-op, and the callback is not invoked.
        if (context == null || callback == null || path == null) return;

        final File file = new File(path);

        // The size is read before loading, because the blurred result later overwrites this same
        // file.
        int blurSampling = getSampleSize(file);
        // Memory and disk caches are both skipped, so each call decodes the current file contents.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new BlurTransformation(1, blurSampling))
                .into(new CustomTarget<Bitmap>() {
                    // Not a Glide callback; onResourceReady forwards here.
                    public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveBitmapToFile(resource, file, callback);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> d) {
                        onBitmapReady(resource, d);
                    }
                });
    }

    public static void loadUriToTemp(Context context, Uri uri, SaveCallback callback) {
        // Unlike loadBlurredAndSave there is no null check here. Only the memory cache is skipped,
        // so Glide's default disk caching still applies.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .skipMemoryCache(true)
                .into(new CustomTarget<Bitmap>() {
                    public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveBitmapToTemp(resource, callback, context);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> d) {
                        onBitmapReady(resource, d);
                    }
                });
    }

    public static void deleteUri(ContentResolver contentResolver, Uri uri) {
        if (uri != null && contentResolver != null) {
            contentResolver.delete(uri, null, null);
        }
    }


    /**
     * Maps file size in KiB to the BlurTransformation sampling factor using strict thresholds. A
     * 600 KiB file gives 13, a 1,536 KiB file gives 17, and exactly 20 KiB gives 1.
     */
    private static int getSampleSize(File file) {
        double fileSize = (double) file.length() / 1024;
        if (fileSize > 1024) {
            return 17;
        } else if (fileSize > 512) {
            return 13;
        } else if (fileSize > 100) {
            return 10;
        } else if (fileSize > 20) {
            return 7;
        } else {
            return 1;
        }
    }

    private static File createTempFile(Context context) {
        String tempFilePath = context.getExternalFilesDir("").getAbsolutePath() + "/TPLINK/Temp/";

        // Returns null when external storage is not mounted. A failed mkdirs is only logged, so
        // the returned File may point into a missing directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File f_image_path = new File(tempFilePath);
            if (!f_image_path.exists()) {
                if (!f_image_path.mkdirs()) {
                    AppLog.debug(TAG, "Create file: " + tempFilePath + " failed!");
                }
            }
            // The file itself is not created here; the FileOutputStream in writeBitmapToTemp
            // creates it.
            String fileFullPath = tempFilePath + PortraitManager.generateCameraFileName();
            return new File(fileFullPath);
        }

        AppLog.debug(TAG, "sd card not mounted");
        return null;
    }

    static void saveBitmapToFile(Bitmap resource, File file, SaveCallback callback) {
        writeBitmapToFile(resource, file, callback);
    }

    static void saveBitmapToTemp(Bitmap resource, SaveCallback callback, Context context) {
        writeBitmapToTemp(resource, callback, context);
    }

    private static void writeBitmapToTemp(Bitmap bitmap, SaveCallback callback, Context context) {
        File temp = createTempFile(context);
        // A null file or bitmap skips the write entirely.
        if (temp != null && bitmap != null) {
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(temp);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                callback.onSaved(temp);
            } catch (Exception e) {
                AppLog.error(TAG, "error saving bitmap ", e);
            }
        }

        callback.onSaved(null);
    }

    private static void writeBitmapToFile(Bitmap bitmap, File dest, SaveCallback callback) {
        FileOutputStream out = null;
        try {
            // Creates the destination if it is missing. On a FileNotFoundException or IOException
            // only a warning is logged and the callback is not invoked; the stream is closed in
            // finally either way.
            if (!dest.exists()) {
                dest.createNewFile();
            }
            out = new FileOutputStream(dest);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            callback.onSaved(dest);
        } catch (FileNotFoundException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        } catch (IOException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e));
            }
        }
    }

    /**
     * Receives the written file; the temp path may also pass null.
     */
    public interface SaveCallback {
        void onSaved(File file);
    }
}
