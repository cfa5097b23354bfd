/*
 * Pairs a fixed device id with the latest calibration progress read from that device; only the
 * progress can be replaced after construction.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.group;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.result.ProgressCalibrationInfoResult;

/**
 * The calibration progress last read from one device of a group.
 */
public class GroupSyncCalibrationResult {

    private final String deviceId;
    /**
     * Not final, so setResult can swap in each newer reading for the same device; nothing here
     * rejects null.
     */
    private ProgressCalibrationInfoResult result;

    public GroupSyncCalibrationResult(String deviceId, ProgressCalibrationInfoResult result) {
        this.deviceId = deviceId;
        this.result = result;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public ProgressCalibrationInfoResult getResult() {
        return result;
    }

    public void setResult(ProgressCalibrationInfoResult result) {
        this.result = result;
    }
}
