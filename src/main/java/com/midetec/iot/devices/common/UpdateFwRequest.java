/*
 * Request with method name "updateFw" carrying a firmware URL, five Boolean flags and a Long
 * interval, each stored exactly as set. Every field is a boxed type, so an unset one stays null
 * rather than false or zero, and code reading these getters must handle null. The class applies no
 * defaults, checks or rules between fields.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class UpdateFwRequest extends Request {

    private String fwUrl;
    private Boolean requireFlash;
    private Boolean requireFwDownload;
    private Boolean requireDownloadStatus;
    /**
     * Its accessors drop the "is" prefix: getOnlyRequestDownloadStatus and
     * setOnlyRequestDownloadStatus read and write this field.
     */
    private Boolean isOnlyRequestDownloadStatus;
    private Boolean stopProgress;
    private Long pullingInterval;

    public String getFwUrl() {
        return this.fwUrl;
    }

    @Override
    public String getMethod() {
        return "updateFw";
    }

    public Boolean getOnlyRequestDownloadStatus() {
        return this.isOnlyRequestDownloadStatus;
    }

    public Long getPullingInterval() {
        return this.pullingInterval;
    }

    public Boolean getRequireDownloadStatus() {
        return this.requireDownloadStatus;
    }

    public Boolean getRequireFlash() {
        return this.requireFlash;
    }

    public Boolean getRequireFwDownload() {
        return this.requireFwDownload;
    }


    public Boolean getStopProgress() {
        return this.stopProgress;
    }

    public void setFwUrl(String fwUrl) {
        this.fwUrl = fwUrl;
    }

    public void setOnlyRequestDownloadStatus(Boolean isOnlyRequestDownloadStatus) {
        this.isOnlyRequestDownloadStatus = isOnlyRequestDownloadStatus;
    }

    public void setPullingInterval(Long pullingInterval) {
        this.pullingInterval = pullingInterval;
    }

    public void setRequireDownloadStatus(Boolean requireDownloadStatus) {
        this.requireDownloadStatus = requireDownloadStatus;
    }

    public void setRequireFlash(Boolean requireFlash) {
        this.requireFlash = requireFlash;
    }

    public void setRequireFwDownload(Boolean requireFwDownload) {
        this.requireFwDownload = requireFwDownload;
    }

    public void setStopProgress(Boolean stopProgress) {
        this.stopProgress = stopProgress;
    }
}
