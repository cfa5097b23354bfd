/*
 * Holds one token record as a mutable bean: its ids, the token value and setup data, the device it
 * is tied to, registration and destruction flags with their times, and audit fields. Getters
 * return fields directly and setters store values unchecked, so any field may be null. It refers
 * to related records through plain string fields such as ppid and requestId rather than object
 * references.
 */
package com.midetec.apple.selrelix.model;

import java.util.Date;

public class Token {

    private String id;
    private String ppid;
    private String uuid;
    private String setupId;
    private String setupCode;
    private String requestId;
    private String token;
    /**
     * Kept as a String; nothing in this class derives it from or checks it against the other
     * fields.
     */
    private String crc32Id;
    /**
     * Held as a String, so the setter accepts any text; no conversion to or from the TokenStatus
     * enum happens here.
     */
    private String tokenStatus;
    private String deviceId;
    private String macAddress;
    private String deviceModel;
    private String hardwareVersion;
    /**
     * Boxed Boolean with three states: null when never set, true or false;
     * Boolean.TRUE.equals(getRegistered()) tests it without risking a null unboxing.
     */
    private Boolean registered;
    /**
     * Set separately from registered; setRegistered does not stamp this time, so the flag and the
     * time can disagree unless both are set.
     */
    private java.util.Date registeredOn;
    /**
     * Same three-state Boolean as registered, where null is not the same as false.
     */
    private Boolean destroyed;
    /**
     * Independent of destroyed; neither setter updates the other field.
     */
    private java.util.Date destroyedOn;
    private String createdBy;
    private java.util.Date createdOn;
    private java.util.Date updatedOn;

    public String getCrc32Id() {
        return crc32Id;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public Boolean getDestroyed() {
        return destroyed;
    }

    public Date getDestroyedOn() {
        return destroyedOn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getId() {
        return id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getPpid() {
        return ppid;
    }

    public Boolean getRegistered() {
        return registered;
    }

    public Date getRegisteredOn() {
        return registeredOn;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSetupCode() {
        return setupCode;
    }

    public String getSetupId() {
        return setupId;
    }

    public String getToken() {
        return token;
    }

    public String getTokenStatus() {
        return tokenStatus;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCrc32Id(String crc32Id) {
        this.crc32Id = crc32Id;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setDestroyed(Boolean destroyed) {
        this.destroyed = destroyed;
    }

    public void setDestroyedOn(Date destroyedOn) {
        this.destroyedOn = destroyedOn;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public void setRegistered(Boolean registered) {
        this.registered = registered;
    }

    public void setRegisteredOn(Date registeredOn) {
        this.registeredOn = registeredOn;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSetupCode(String setupCode) {
        this.setupCode = setupCode;
    }

    public void setSetupId(String setupId) {
        this.setupId = setupId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenStatus(String tokenStatus) {
        this.tokenStatus = tokenStatus;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
