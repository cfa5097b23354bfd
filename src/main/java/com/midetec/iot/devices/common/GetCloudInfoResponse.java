/*
 * Response describing a device's cloud link: status codes as Integers, flags as Booleans, and
 * server, user and info strings, each with a getter and setter. All ten fields are boxed or
 * reference types and start null, so a field that was never set reads as null instead of 0 or
 * false. The Boolean fields use get-prefixed accessors (getIsBinded, getIsCloudConnectionActive),
 * so accessor-based code sees them as properties named isBinded and isCloudConnectionActive.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

public class GetCloudInfoResponse extends Response {
    /**
     * These Integer codes are not interpreted here; they are stored and returned unchanged.
     */
    private Integer certificationStatus;
    private Integer fwNotifyType;
    private Integer stopConnect;
    private Integer tcspStatus;
    private Boolean isBinded;
    private Boolean isCloudConnectionActive;
    private String tcspInfo;
    private String fwDownloadInfoPage;
    private String server;
    private String username;

    public Integer getCertificationStatus() {
        return certificationStatus;
    }

    public String getFwDownloadInfoPage() {
        return fwDownloadInfoPage;
    }

    public Integer getFwNotifyType() {
        return fwNotifyType;
    }

    /**
     * Returns the boxed Boolean; unboxing it in a condition throws NullPointerException when the
     * field was never set.
     */
    public Boolean getIsBinded() {
        return isBinded;
    }

    public Boolean getIsCloudConnectionActive() {
        return isCloudConnectionActive;
    }

    public String getServer() {
        return server;
    }

    public Integer getStopConnect() {
        return stopConnect;
    }

    public String getTcspInfo() {
        return tcspInfo;
    }

    public Integer getTcspStatus() {
        return tcspStatus;
    }

    public String getUsername() {
        return username;
    }

    public void setCertificationStatus(Integer certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public void setFwDownloadInfoPage(String fwDownloadInfoPage) {
        this.fwDownloadInfoPage = fwDownloadInfoPage;
    }

    public void setFwNotifyType(Integer fwNotifyType) {
        this.fwNotifyType = fwNotifyType;
    }

    public void setIsBinded(Boolean isBinded) {
        this.isBinded = isBinded;
    }

    public void setIsCloudConnectionActive(Boolean isCloudConnectionActive) {
        this.isCloudConnectionActive = isCloudConnectionActive;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setStopConnect(Integer stopConnect) {
        this.stopConnect = stopConnect;
    }

    public void setTcspInfo(String tcspInfo) {
        this.tcspInfo = tcspInfo;
    }

    public void setTcspStatus(Integer tcspStatus) {
        this.tcspStatus = tcspStatus;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
