/*
 * Keeps a camera's area intrusion setting, its enabled flag and its regions, in one WeekSchedules
 * object. loadDetectionConfig fetches the intrusion info and copies its switch in. setRegions and
 * setDetectionInfo send changes and copy them in only when the reply maps to true. The requests
 * and these in-place changes run on an io thread, and results reach subscribers on the main
 * thread. Callers holding getDetectionConfig therefore see each change without asking again.
 */
package com.jaltatia.libtapocameraapi.repo;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.DetectionInfo;
import com.jaltatia.libtapocameranetwork.model.IntrusionDetectionInfo;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;

import camera.api.CameraApiBase;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import model.WeekSchedules;

import java.util.HashMap;
import java.util.List;

import app.camera.retry.ResponseTransformers;

/**
 * Holds a camera's area intrusion detection setting, filled from the camera's intrusion detection info.
 */
public class AreaIntrusionRepository extends CameraRepository {
    private final WeekSchedules detectionConfig = new WeekSchedules();

    public AreaIntrusionRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    /** The intrusion regions as the region_info section of a set request. */
    public static HashMap buildAreaIntrusionParams(List<WeekSchedules.TimeRange> regions) {
        // A raw map with the single key "region_info", holding the list as given.
        HashMap params = new HashMap();
        params.put("region_info", regions);
        return params;
    }

    public WeekSchedules getDetectionConfig() {
        return detectionConfig;
    }

    public void updateIntrusionInfo(IntrusionDetectionInfo info) {
        // Only the detection info part of the reply is read.
        applyDetectionInfo(info.getDetectionInfo());
    }

    private void applyDetectionInfo(DetectionInfo detectionInfo) {
        // A missing info or missing switch keeps the current flag, so a partial reply leaves it
        // unchanged.
        if (detectionInfo != null && detectionInfo.getEnabled() != null) {
            detectionConfig.setEnabled(OptionSwitch.isOn(detectionInfo.getEnabled()));
        }
    }

    public Observable<Boolean> loadDetectionConfig() {
        return resolveClient().getCameraApi(null).flatMap(CameraApiBase::getIntrusionDetectionInfo)
                .compose(ResponseTransformers.<IntrusionDetectionInfo>resultTransformer())
                .subscribeOn(Schedulers.io())
                .map(info -> {
                    // Stored while still on the io thread, before the switch to the main thread.
                    updateIntrusionInfo((IntrusionDetectionInfo) info);
                    return Boolean.TRUE;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Sends the intrusion regions to the camera; the kept regions follow once it took them. */
    public Observable<Boolean> setRegions(List regions) {
        return resolveClient().getCameraApi(null).flatMap(api -> api.setIntrusionRegions(regions))
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(success -> {
                    if ((Boolean) success) {
                        // On a true reply the given list replaces the kept regions.
                        detectionConfig.setItems(regions);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> setDetectionInfo(DetectionInfo detectionInfo) {
        return resolveClient().getCameraApi(null).flatMap(api -> api.setIntrusionDetection(detectionInfo))
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(success -> {
                    if ((Boolean) success) {
                        // Follows the same rule as a load, so an info without a switch changes
                        // nothing here.
                        applyDetectionInfo(detectionInfo);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
