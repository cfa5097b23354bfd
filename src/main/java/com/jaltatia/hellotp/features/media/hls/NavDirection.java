package com.jaltatia.hellotp.features.media.hls;

import android.text.TextUtils;

/**
 * Navigation direction parsed from the strings "prev" and "next".
 */
public enum  NavDirection {
    PREV("prev"),
    NEXT("next");

    private String value;

    NavDirection(String value) {
        this.value = value;
    }

    /**
     *  To get the Enum from String value.
     *
     * @return PREV or NEXT, NULL if it's neither of these, NULL if nothing or Empty.
     */
    public static NavDirection fromValue(String value) {
        // Null or empty input returns null. Otherwise matching ignores case, so "NEXT" maps to
        // NEXT, and unknown text returns null.
        if (!TextUtils.isEmpty(value)) {
            for (NavDirection direction : NavDirection.values()) {
                if (direction.getValue().equalsIgnoreCase(value)) {
                    return direction;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    /**
     * Changing the value alters what fromValue matches for this constant across the whole app.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
