/*
 * Maps the two status strings to enum constants; fromValue matches case-insensitively and returns
 * null for null, empty or unmatched input, so "Away" gives AWAY and "gone" gives null.
 */
package com.jaltatia.hellotp.features.thirdpartyintegration.nest;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public enum AwayHomeStatus {
    HOME("home"),
    AWAY("away");

    private String value;

    AwayHomeStatus(String val) {
        this.value = val;
    }

    @Nullable
    public static AwayHomeStatus fromValue(String value) {
        if(TextUtils.isEmpty(value)) {
            return null;
        }

        for (AwayHomeStatus status :  AwayHomeStatus.values()) {
            if (status.getValue().equalsIgnoreCase(value)) {
                return status;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }
}
