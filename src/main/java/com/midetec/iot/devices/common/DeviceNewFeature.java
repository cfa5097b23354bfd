/*
 * Records ten yes/no capability flags for a device, each starting as false, with one getter and
 * one setter per flag. The class is Serializable and holds only these Boolean fields, so an
 * instance can be written out and read back as a whole.
 */
package com.midetec.iot.devices.common;

import java.io.Serializable;

public class DeviceNewFeature implements Serializable {
    /**
     * The fields are boxed Boolean rather than boolean. The false default holds only until a
     * setter runs, and a setter given null stores null, so unboxing a getter's result in a
     * condition can then throw a NullPointerException.
     */
    private Boolean isSupportSDCardEncryption = false;
    private Boolean isSupportFullDuplexAudio = false;
    private Boolean isSupportOSD = false;
    private Boolean isSupportMicrophoneAdjustment = false;
    private Boolean isSupportP2p = false;
    private Boolean isSupportGetWIFIConnectStatus = false;
    private Boolean isSupportUpnp = false;
    private Boolean isSupportDetectionActivityZone = false;
    private Boolean isSupportMotorRectify = false;
    private Boolean isSupportMediaTlsPsk = false;

    /**
     * Getter and setter names drop the "is" prefix of the fields. For example, the field
     * isSupportDetectionActivityZone is read through getSupportDetectionActivityZone.
     */
    public Boolean getSupportDetectionActivityZone() {
        return isSupportDetectionActivityZone;
    }

    public Boolean getSupportFullDuplexAudio() {
        return isSupportFullDuplexAudio;
    }

    public Boolean getSupportGetWIFIConnectStatus() {
        return isSupportGetWIFIConnectStatus;
    }

    public Boolean getSupportMediaTlsPsk() {
        return isSupportMediaTlsPsk;
    }

    public Boolean getSupportMicrophoneAdjustment() {
        return isSupportMicrophoneAdjustment;
    }

    public Boolean getSupportMotorRectify() {
        return isSupportMotorRectify;
    }

    public Boolean getSupportOSD() {
        return isSupportOSD;
    }

    public Boolean getSupportP2p() {
        return isSupportP2p;
    }

    public Boolean getSupportSDCardEncryption() {
        return isSupportSDCardEncryption;
    }

    public Boolean getSupportUpnp() {
        return isSupportUpnp;
    }

    /**
     * Setters assign with no checks; passing Boolean.FALSE instead of null keeps the "not
     * supported" value the field starts with.
     */
    public void setSupportDetectionActivityZone(Boolean supportDetectionActivityZone) {
        isSupportDetectionActivityZone = supportDetectionActivityZone;
    }

    public void setSupportFullDuplexAudio(Boolean supportFullDuplexAudio) {
        isSupportFullDuplexAudio = supportFullDuplexAudio;
    }

    public void setSupportGetWIFIConnectStatus(Boolean supportGetWIFIConnectStatus) {
        isSupportGetWIFIConnectStatus = supportGetWIFIConnectStatus;
    }

    public void setSupportMediaTlsPsk(Boolean supportMediaTlsPsk) {
        isSupportMediaTlsPsk = supportMediaTlsPsk;
    }

    public void setSupportMicrophoneAdjustment(Boolean supportMicrophoneAdjustment) {
        isSupportMicrophoneAdjustment = supportMicrophoneAdjustment;
    }

    public void setSupportMotorRectify(Boolean supportMotorRectify) {
        isSupportMotorRectify = supportMotorRectify;
    }

    public void setSupportOSD(Boolean supportOSD) {
        isSupportOSD = supportOSD;
    }

    public void setSupportP2p(Boolean supportP2p) {
        isSupportP2p = supportP2p;
    }

    public void setSupportSDCardEncryption(Boolean supportSDCardEncryption) {
        isSupportSDCardEncryption = supportSDCardEncryption;
    }

    public void setSupportUpnp(Boolean supportUpnp) {
        isSupportUpnp = supportUpnp;
    }
}
