/*
 * Request carrying a reset type and an app id, with an inner enum that maps each reset type to a
 * lowercase string and back.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class ResetPlaybackConnectionRequest extends Request {
    private ResetType resetType;
    private String appId;

    @Override
    public String getMethod() {
        return "resetPlaybackPlayback";
    }

    public enum ResetType {
        ALL("all"), DOWNLOAD_SNAPSHOT("sd_download"), CVR("sdvod");
        private String value;

        ResetType(String type) {
            value = type;
        }

        /**
         * Compares, ignoring case, against each constant's current value, so "SDVOD" gives CVR; an
         * unknown string or null matches nothing and yields null.
         */
        public static ResetType fromValue(String resetType) {
            for (ResetType type : ResetType.values()) {
                if (type.getValue().equalsIgnoreCase(resetType)) {
                    return type;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }

        /**
         * Enum constants are shared, so this changes the string for that constant everywhere, and
         * fromValue then matches only the new string.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }

    public String getAppId() {
        return appId;
    }

    public ResetType getResetType() {
        return resetType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setResetType(ResetType resetType) {
        this.resetType = resetType;
    }
}
