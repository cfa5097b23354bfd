/*
 * Holds a cloud authorization status together with an optional Long timestamp, which stays null
 * when the one-argument constructor is used.
 */
package com.jaltatia.iot.cloud.bean.norlavio.result;

public class NorlaVioStatusResult {

    /**
     * 云端授权结果
     * 0=未授权；1=已授权
     */
    @Status
    private int status;

    private Long timestamp;

    /**
     * Only groups the allowed int constants. It declares no retention or target, so nothing at
     * runtime forces status to be 0 or 1.
     */
    public @interface Status {
        int UNAUTHORIZED = 0;
        int AUTHORIZED = 1;
    }

    public NorlaVioStatusResult(@Status int status) {
        this.status = status;
    }

    public @Status int getStatus() {
        return status;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setStatus(@Status int status) {
        this.status = status;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public NorlaVioStatusResult(@Status int status, Long timestamp) {
        this.status = status;
        this.timestamp = timestamp;
    }
}
