/*
 * Response to the internet speed call, with download speed, upload speed, latency and a status,
 * each a boxed Integer set and read on its own; no units or status codes are interpreted here.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getInternetSpeed" call.
 */
public class GetInternetSpeedResponse extends Response {

    private Integer downloadSpeed;
    private Integer latency;
    /**
     * Null here means the value was never set, which differs from any numeric status; the speed
     * fields are not checked against it.
     */
    private Integer status;
    private Integer uploadSpeed;

    public Integer getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(Integer downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public Integer getLatency() {
        return latency;
    }

    public void setLatency(Integer latency) {
        this.latency = latency;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getUploadSpeed() {
        return uploadSpeed;
    }

    public void setUploadSpeed(Integer uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }
}
