/*
 * Keeps one WeekSchedules object whose enabled flag follows the line crossing detection switch the
 * camera reports.
 */
package com.jaltatia.libtapocameraapi.repo;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.DetectionInfo;
import com.jaltatia.libtapocameranetwork.model.LineCrossingDetectionInfo;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;

import model.WeekSchedules;

/**
 * Holds a camera's line crossing detection setting, filled from the camera's line crossing detection info.
 */
public class LineCrossingDetectionRepository extends CameraRepository {
    /**
     * The getter returns this same instance, so updates show up for anyone already holding it.
     */
    private final WeekSchedules lineCrossingConfig = new WeekSchedules();

    public LineCrossingDetectionRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    public WeekSchedules getLineCrossingConfig() {
        return lineCrossingConfig;
    }

    /**
     * info must not be null; a missing detection section or switch leaves the flag as it was, and
     * a present switch sets it to whether OptionSwitch reads it as on.
     */
    public void updateLineCrossingInfo(LineCrossingDetectionInfo info) {
        DetectionInfo detectionInfo = info.getDetectionInfo();
        if (detectionInfo != null && detectionInfo.getEnabled() != null) {
            lineCrossingConfig.setEnabled(OptionSwitch.isOn(detectionInfo.getEnabled()));
        }
    }
}
