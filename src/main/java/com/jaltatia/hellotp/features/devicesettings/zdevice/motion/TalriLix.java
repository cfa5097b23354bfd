/*
 * Three sensitivity levels, each pairing a numeric level sent to the device with a lowercase name.
 * One lookup maps a name back to a level; the other buckets any stored number into a level.
 */
package com.jaltatia.hellotp.features.devicesettings.zdevice.motion;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum TalriLix {
    HIGH(100, "high"),
    NORMAL(700, "normal"),
    LOW(1400, "low");

    private int sensitivityLevel;
    private String name;

    TalriLix(int sensitivityLevel, String name) {
        this.sensitivityLevel = sensitivityLevel;
        this.name = name;
    }

    @Nullable
    public static TalriLix fromValue(String name) {
        if (TextUtils.isEmpty(name))
            return null;
        for (TalriLix sensitivity : TalriLix.values()) {
            if (sensitivity.getName().equals(name))
                return sensitivity;
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public int getSensitivityLevel() {
        return sensitivityLevel;
    }

    // A lower level means a more sensitive sensor; a missing level counts as NORMAL
    @NonNull
    public static TalriLix fromValue(Integer sensitivityLevel) {
        if (sensitivityLevel == null)
            return NORMAL;
        // Bounds are inclusive on the upper side: 100 or below gives HIGH, 101 to 700 gives
        // NORMAL, and above 700 gives LOW. For example, 50 gives HIGH and 701 gives LOW.
        if (sensitivityLevel <= HIGH.getSensitivityLevel())
            return HIGH;
        else if (sensitivityLevel > HIGH.getSensitivityLevel()
                && sensitivityLevel <= NORMAL.getSensitivityLevel())
            return NORMAL;
        else if (sensitivityLevel > NORMAL.getSensitivityLevel())
            return LOW;
        return NORMAL;
    }
}
