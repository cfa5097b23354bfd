/*
 * Describes one encrypted piece of cloud video: its uri and an m3u8 string, the encryption method
 * and its DecryptionInfo, the resolution, the duration, a start timestamp and the time the uri
 * expires. Fields are stored as given through plain accessors, with no validation and no derived
 * values.
 */
package com.jaltatia.libiotcloud.bean.cloudvideo;

public class PartCloudVideoSecure {
    private long duration;
    private DecryptionInfo decryptionInfo;
    private String encryptionMethod;
    /**
     * m3u8 and uri are separate strings, and nothing here ties one to the other.
     */
    private String m3u8;
    private String resolution;
    private String uri;
    private long startTimestamp;
    /**
     * uriExpiresAt and startTimestamp are longs that default to 0 when unset; this class never
     * compares either one with the current time.
     */
    private long uriExpiresAt;

    public DecryptionInfo getDecryptionInfo() {
        return decryptionInfo;
    }

    public long getDuration() {
        return duration;
    }

    public String getEncryptionMethod() {
        return encryptionMethod;
    }

    public String getM3u8() {
        return m3u8;
    }

    public String getResolution() {
        return resolution;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public String getUri() {
        return uri;
    }

    public long getUriExpiresAt() {
        return uriExpiresAt;
    }

    public void setDecryptionInfo(DecryptionInfo decryptionInfo) {
        this.decryptionInfo = decryptionInfo;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEncryptionMethod(String encryptionMethod) {
        this.encryptionMethod = encryptionMethod;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUriExpiresAt(long uriExpiresAt) {
        this.uriExpiresAt = uriExpiresAt;
    }
}
