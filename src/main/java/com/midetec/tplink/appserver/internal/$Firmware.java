/*
 * A data holder for one firmware entry: location and type as boxed integers, and the version,
 * title, release date, release log, release-log URL and a secure download URL as strings. Each
 * field has a getter and a setter that pass it through unchanged. The fields have package access,
 * so code in this package can also read or set them directly.
 */
package com.midetec.tplink.appserver.internal;

class $Firmware {

    Integer fwLocation;

    String fwReleaseDate;

    String fwReleaseLog;

    String fwReleaseLogUrl;

    String fwSecureUrl;

    String fwTitle;

    Integer fwType;

    String fwVer;

    public Integer getFwLocation() {
        return fwLocation;
    }

    public String getFwReleaseDate() {
        return fwReleaseDate;
    }

    public String getFwReleaseLog() {
        return fwReleaseLog;
    }

    public String getFwReleaseLogUrl() {
        return fwReleaseLogUrl;
    }

    public String getFwTitle() {
        return fwTitle;
    }

    public Integer getFwType() {
        return fwType;
    }

    /**
     * Returns the stored secure URL.
     */
    public String getFwUrl() {
        return fwSecureUrl;
    }

    public String getFwVer() {
        return fwVer;
    }

    public void setFwLocation(Integer fwLocation) {
        this.fwLocation = fwLocation;
    }

    public void setFwReleaseDate(String fwReleaseDate) {
        this.fwReleaseDate = fwReleaseDate;
    }

    public void setFwReleaseLog(String fwReleaseLog) {
        this.fwReleaseLog = fwReleaseLog;
    }

    public void setFwReleaseLogUrl(String fwReleaseLogUrl) {
        this.fwReleaseLogUrl = fwReleaseLogUrl;
    }

    public void setFwTitle(String fwTitle) {
        this.fwTitle = fwTitle;
    }

    public void setFwType(Integer fwType) {
        this.fwType = fwType;
    }

    /**
     * Writes fwSecureUrl, the same field getFwUrl reads; no accessor carries that field's own
     * name.
     */
    public void setFwUrl(String fwUrl) {
        this.fwSecureUrl = fwUrl;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }


}
