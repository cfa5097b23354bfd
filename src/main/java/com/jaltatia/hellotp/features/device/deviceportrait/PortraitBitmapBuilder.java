/*
 * Turns an image Uri into a blurred, tinted JPEG and saves it as the device's background file
 * under the repository's pictures path. It also builds file names for the background, camera and
 * crop images. It converts between grid PortraitItem objects and DevicePortrait entries, with
 * circular items mapping to a portrait name and all others to a custom portrait. Image loading
 * runs asynchronously through Glide, so the file is written only when the bitmap callback fires.
 * The remaining methods pass calls straight through to DevicePortraitRepository.
 */
package com.jaltatia.hellotp.features.device.deviceportrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.jaltatia.common.BitmapUtils;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.ColorRes2;
import app.glide.transform.BlurTransformation;
import app.ixretix.PortraitGridAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class PortraitBitmapBuilder {

    private DevicePortraitRepository repository;
    private static final String logTag = "c";

    public PortraitBitmapBuilder(DevicePortraitRepository repository) {
        this.repository = repository;
    }

    // Loads the image uncached, blurs and tints it, then stores it as the device background
    private void loadAndCropImage(Uri uri, final Context context, final DeviceContext deviceContext) {

        // With a null context nothing is loaded or saved, and the caller gets no signal.
        if (context == null) {
            return;
        }

        // Both the memory cache and the disk cache are skipped, so picking a new image at the same
        // Uri loads fresh pixels instead of a cached result.
        Glide.with(context).asBitmap().load(uri)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new BlurTransformation(5, 7))
                .into(new SimpleTarget<Bitmap>() {
                    // This is not a callback of its own. onResourceReady forwards the loaded
                    // bitmap to it.
                    public void onBitmapReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                        Bitmap bitmapCrop = BitmapUtils.tintBitmap(context, bitmap, ColorRes2.white_50);

                        saveBitmap(bitmapCrop, deviceContext, context);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        onBitmapReady(resource, transition);
                    }
                });
    }

    /**
     * The name is a fixed prefix, then the device id, then ".jpg". It does not change between
     * calls, so each save overwrites the same file, and devices with an empty id all share one
     * name.
     */
    public static String getBackgroundFileName(DeviceContext deviceContext) {

        String filename = "Kasa_background_";
        filename += (TextUtils.isEmpty(deviceContext.getDeviceId())) ? "" : deviceContext.getDeviceId();
        filename += ".jpg";
        return filename;
    }

    public static String getCameraFileName(DeviceContext deviceContext) {

        String filename = "Kasa_camera_";
        filename += (TextUtils.isEmpty(deviceContext.getDeviceId())) ? "" : deviceContext.getDeviceId();
        filename += ".jpg";
        return filename;
    }

    /**
     * The current milliseconds are included in the name, so each call produces a new name. The
     * device id is added with an underscore only when it is non-empty.
     */
    public static String getCropFileName(DeviceContext deviceContext) {
        String filename = "Kasa_crop_";
        filename += System.currentTimeMillis();
        filename += (TextUtils.isEmpty(deviceContext.getDeviceId())) ? "" : "_" + deviceContext.getDeviceId();
        filename += ".jpg";

        return filename;
    }

    public static boolean fileExists(String filePath) {

        return new File(filePath).exists();
    }


    /**
     * Failures are logged and not thrown, so a failed save leaves no file or a partly written one,
     * and the caller is not told.
     */
    private void saveBitmap(Bitmap bitmap, DeviceContext deviceContext, Context context) {

        File dir = new File(repository.getPicturesPath(context));
        FileOutputStream out = null;

        try {
            if (!dir.exists()) {
                dir.mkdir();
            }

            // This builds the same path that getPortraitFilePath returns, and it depends on
            // getPicturesPath ending in "/".
            File file = new File(repository.getPicturesPath(context) + getBackgroundFileName(deviceContext));
            if (!file.exists()) {
                file.createNewFile();
            }

            // FileOutputStream truncates an existing file, so an earlier background is replaced.
            // The JPEG is written at quality 100.
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

        } catch (FileNotFoundException e) {
            AppLog.warn(logTag, AppLog.getStackTraceString(e));
        } catch (IOException e) {
            AppLog.warn(logTag, AppLog.getStackTraceString(e));
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                AppLog.warn(logTag, AppLog.getStackTraceString(e));
            }
        }
    }

    /**
     * circular decides the field: the key goes to portraitName when circular is true, and to
     * customPortrait otherwise.
     */
    public DevicePortrait toPortraitEntry(PortraitGridAdapter.PortraitItem portraitItem) {

        DevicePortrait entry = new DevicePortrait();
        if (portraitItem.circular) {
            entry.setPortraitName(portraitItem.portraitKey);
        } else {
            entry.setCustomPortrait(portraitItem.portraitKey);
        }
        return entry;
    }

    public PortraitGridAdapter.PortraitItem toPortraitState(DevicePortrait entry) {

        PortraitGridAdapter.PortraitItem portraitState = new PortraitGridAdapter.PortraitItem();
        // This is the inverse of toPortraitEntry. An entry with both fields set comes back as a
        // circular item keyed by its portrait name.
        portraitState.circular = !entry.isCustomOnly();
        portraitState.portraitKey = !portraitState.circular ? entry.getCustomPortrait() : entry.getPortraitName();
        return portraitState;
    }

    public String getPortraitFilePath(DeviceContext deviceContext, Context context) {

        return repository.getPicturesPath(context) + getBackgroundFileName(deviceContext);
    }

    public String getPicturesPath(Context context) {
        return repository.getPicturesPath(context);
    }

    public List<DevicePortrait> getPortraitNames(DeviceContext deviceContext) {
        return repository.getPortraitNames(deviceContext);
    }

    public DevicePortrait getPortrait(DeviceContext deviceContext) {
        return repository.getPortrait(deviceContext);
    }

    public void setBackgroundFromUri(Uri uri, DeviceContext deviceContext, Context context){
        loadAndCropImage(uri, context, deviceContext);
    }

    public void savePortrait(DeviceContext deviceContext, DevicePortrait devicePortrait) {
        repository.savePortrait(deviceContext, devicePortrait);
    }

}
