/*
 * Backs a video player screen. It tracks the camera device being viewed, saves screenshots as JPEG
 * files recorded through AppInfo, and offers small lookups over cloud video items. takeScreenshot
 * writes on the io scheduler and raises screenshotSavedEvent on the main thread only when the
 * write reports true. Both file-record calls pass cameraDevice as it stands, so a record uses
 * whatever device was last set through setDeviceId or setCameraSource, possibly null.
 */
package com.jaltatia.iot.viewmodel.cloudvideo;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.jaltatia.libbaseui.base.model.cloudvideo.CloudVideoItem;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import app.video.AppInfo;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import reactive.ClipSource;
import reactive.ClipObserver;

import devices.DeviceComparator;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;


public class VideoPlayerViewModel extends AndroidViewModel {

    public ALCameraDevice cameraDevice;

    /**
     * Never null: both setters turn null into an empty string.
     */
    private String deviceId = "";

    private SingleLiveEvent<Boolean> screenshotSavedEvent = new SingleLiveEvent<>();

    public VideoPlayerViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData getScreenshotSavedData() {
        return screenshotSavedEvent;
    }

    /**
     * Returns false for a null or recycled bitmap, or when any exception occurs while writing; on
     * success the bitmap is recycled, so the caller cannot draw it again.
     */
    private boolean writeBitmapToFile(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }

        // The current time in milliseconds names the file: a clock reading of 12345 gives
        // cloudvideo/12345.jpg under the storage directory.
        String fileName = String.valueOf(System.currentTimeMillis());
        String path = AppInfo.getStorageDir() + File.separator + "cloudvideo" + File.separator + fileName + ".jpg";

        // The record is added before the file is opened, so it exists even when the write that
        // follows fails; -1 is passed as the file type.
        AppInfo.addFileRecord(cameraDevice, fileName, path, -1);
        File file = new File(path);

        // try-with-resources closes the stream on every path, including when compress or flush
        // throws.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            bitmap.recycle();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void takeScreenshot(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        // The write runs on the io scheduler and its result is observed on the main thread; a
        // false result or an error raises no event.
        Observable.create(new ClipSource<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> clipPayload) {
                clipPayload.onNext(writeBitmapToFile(bitmap));
                clipPayload.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClipObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean isSaved) {
                        if (isSaved != null && isSaved == true) {
                            screenshotSavedEvent.postValue(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Linear scan that returns the first item whose cloud video uuid equals uuid, or null when
     * either argument is null or nothing matches; each item's getCloudVideo() must be non-null.
     */
    public CloudVideoItem findCloudVideoItem(String uuid, List<CloudVideoItem> items) {
        if (uuid != null && items != null) {
            for (CloudVideoItem item : items) {
                if (uuid.equals(item.getCloudVideo().getUuid())) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Strict comparison: a timestamp equal to the current time counts as not expired.
     */
    public boolean isExpired(long timestampMS) {
        return (System.currentTimeMillis() > timestampMS);
    }

    /**
     * Only adds a file record for path with the given fileType, named by the current time in
     * milliseconds.
     */
    public void startDownload(String path, int fileType) {
        String fileName = String.valueOf(System.currentTimeMillis());
        AppInfo.addFileRecord(cameraDevice, fileName, path, fileType);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId != null ? deviceId : "";
        // An empty id leaves the current camera device in place, because setCameraDevice ignores
        // null; a non-empty id needs getDeviceById to return a device.
        this.setCameraDevice(TextUtils.isEmpty(this.deviceId) ? null : TPIoTClientManager.getDeviceById(this.deviceId).getCameraDevice());
    }

    public void setCameraSource(String deviceId, ALCameraDevice cameraDevice) {
        this.deviceId = deviceId != null ? deviceId : "";
        this.setCameraDevice(cameraDevice);
    }

    /**
     * Null is ignored, and a device the comparator judges the same as the current one is not
     * swapped in, so the instance stored first for a device stays.
     */
    private void setCameraDevice(ALCameraDevice cameraDevice) {
        if (cameraDevice == null) {
            return;
        }
        //判断是否同一设备
        if (!DeviceComparator.isSameDevice(this.cameraDevice, cameraDevice)) {
            this.cameraDevice = cameraDevice;
        }
    }

}
