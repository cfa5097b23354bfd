/*
 * Holds the parameters of a retrieveActivity request: an event, a device and an account, an
 * analytics file name, and a dataType string naming which kind of data to return. The DATA_TYPE
 * constants supply the known dataType strings, but setDataType stores any string, including null.
 * The with methods call the matching setter and return this same object, so calls chain on one
 * instance instead of building a new one.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

public class RetrieveActivityRequest extends Request {
    public static final String DATA_TYPE_SNAPSHOT = "snapshot";
    public static final String DATA_TYPE_TS = "ts";
    public static final String DATA_TYPE_MP4 = "mp4";
    public static final String DATA_TYPE_MOV = "mov";
    public static final String DATA_TYPE_ANALYTICS = "analytics";
    public static final String DATA_TYPE_M3U8 = "m3u8";
    public static final String DATA_TYPE_METADATA = "metadata";
    private String eventId;
    private String deviceId;
    private String analyticsFile;
    private String dataType;
    /**
     * Boxed Long, so an account that was never set stays null.
     */
    private Long accountId;

    public Long getAccountId() {
        return accountId;
    }

    public String getAnalyticsFile() {
        return analyticsFile;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEventId() {
        return eventId;
    }

    @Override
    public String getMethod() {
        return "retrieveActivity";
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setAnalyticsFile(String analyticsFile) {
        this.analyticsFile = analyticsFile;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Changes this request in place; e.g. new
     * RetrieveActivityRequest().withEventId("e1").withDataType(DATA_TYPE_MP4) yields one object
     * with eventId e1 and dataType mp4, the other fields still null.
     */
    public RetrieveActivityRequest withAccountId(Long accountId) {
        this.setAccountId(accountId);
        return this;
    }

    public RetrieveActivityRequest withAnalyticsFile(String analyticsFile) {
        this.setAnalyticsFile(analyticsFile);
        return this;
    }

    public RetrieveActivityRequest withDataType(String dataType) {
        this.setDataType(dataType);
        return this;
    }

    public RetrieveActivityRequest withDeviceId(String deviceId) {
        this.setDeviceId(deviceId);
        return this;
    }

    public RetrieveActivityRequest withEventId(String eventId) {
        this.setEventId(eventId);
        return this;
    }
}
