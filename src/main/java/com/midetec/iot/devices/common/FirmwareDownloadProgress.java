package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

/**
 * downloadProgress and failed stay nullable, but the two time getters need their values set first.
 */
public class FirmwareDownloadProgress extends Response {

    private Integer downloadProgress;//download progress of given firmware
    private Integer flashTime;//expected time to flash firmware image to device
    private Integer rebootTime;// expected time to reboot device after flashing firmware
    private String fwUpdateStatus;//overall firmware update progress
    private Boolean failed;//whether the firmware update failed

    public Integer getDownloadProgress() {
        return downloadProgress;
    }

    public Boolean getFailed() {
        return failed;
    }

    /**
     * The field is a boxed Integer but is returned as int, so calling this before setFlashTime
     * throws NullPointerException on unboxing.
     */
    public int getFlashTime() {
        return flashTime;
    }

    public String getFwUpdateStatus() {
        return fwUpdateStatus;
    }

    /**
     * This unboxes like getFlashTime, so it throws NullPointerException while rebootTime is still
     * null.
     */
    public int getRebootTime() {
        return rebootTime;
    }

    public void setDownloadProgress(Integer downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setFailed(Boolean failed) {
        this.failed = failed;
    }

    public void setFlashTime(int flashTime) {
        this.flashTime = flashTime;
    }

    public void setFwUpdateStatus(String fwUpdateStatus) {
        this.fwUpdateStatus = fwUpdateStatus;
    }

    public void setRebootTime(int rebootTime) {
        this.rebootTime = rebootTime;
    }
}
