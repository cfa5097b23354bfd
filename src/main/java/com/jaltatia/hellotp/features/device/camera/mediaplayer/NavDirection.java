/*
 * Direction for moving to the previous or next clip, with a string value that fromValue matches
 * against.
 */
package com.jaltatia.hellotp.features.device.camera.mediaplayer;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public enum NavDirection {

    PREV("prev"),
    NEXT("next");

    private String value;

    NavDirection(String value) {
        this.value = value;
    }

    /**
     * Matches ignoring case, so "Next" gives NEXT; null, empty or unknown strings give null.
     */
    @Nullable
    public static NavDirection fromValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        for (NavDirection direction : values()) {
            if (direction.getValue().equalsIgnoreCase(value)) {
                return direction;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    /**
     * The value is changeable, and a change affects what fromValue matches from then on.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
