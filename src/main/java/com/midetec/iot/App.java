/*
 * Holds identifying details of a client app as six string fields. mergeFrom overlays the non-null
 * fields of another App onto this one, and clone uses it to copy into a fresh instance. toString
 * lists only the non-empty fields.
 */
package com.midetec.iot;

import com.midetec.common.utils.Utils;

public class App {

    private String appName;

    private String appType;

    private String appVersion;

    private String appPackageName;

    private String appClientId;

    private String lastAppVersion;

    public String getAppClientId() {
        return appClientId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getLastAppVersion() {
        return lastAppVersion;
    }

    /**
     * other must not be null, because its fields are read directly. A non-null empty string is
     * still copied and overwrites the current value, so a merge can blank a field but never set it
     * to null.
     */
    public App mergeFrom(App other) {
        if (other.appName != null) {
            this.setAppName(other.appName);
        }
        if (other.appType != null) {
            this.setAppType(other.appType);
        }
        if (other.appVersion != null) {
            this.setAppVersion(other.appVersion);
        }
        if (other.appPackageName != null) {
            this.setAppPackageName(other.appPackageName);
        }
        if (other.appClientId != null) {
            this.setAppClientId(other.getAppClientId());
        }
        if (other.lastAppVersion != null) {
            this.setLastAppVersion(other.getLastAppVersion());
        }
        return this;
    }

    public void setAppClientId(String appClientId) {
        this.appClientId = appClientId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setLastAppVersion(String lastAppVersion) {
        this.lastAppVersion = lastAppVersion;
    }

    /**
     * Each field after appName carries its own leading separator, so the text starts with a comma
     * when appName is empty. For example, with only appType set to "hub" the result is ",appType :
     * hub". Values that Utils.isNotEmpty rejects are skipped.
     */
    public String toString() {
        StringBuilder value = new StringBuilder();
        if (Utils.isNotEmpty(this.getAppName()))
            value.append("appName : ").append(this.getAppName());

        if (Utils.isNotEmpty(this.getAppType()))
            value.append(",appType : ").append(this.getAppType());

        if (Utils.isNotEmpty(this.getAppVersion()))
            value.append(",appVersion : ").append(this.getAppVersion());

        if (Utils.isNotEmpty(this.getAppPackageName()))
            value.append(",appPackageName : ").append(this.getAppPackageName());

        if (Utils.isNotEmpty(this.getAppClientId()))
            value.append(", appClientId :").append(this.getAppClientId());

        if (Utils.isNotEmpty(this.getLastAppVersion()))
            value.append(", lastAppVersion :").append(this.getLastAppVersion());

        return value.toString();
    }

    @Override
    public App clone() {
        // Merging into a fresh App copies every non-null field.
        return new App().mergeFrom(this);
    }

}
