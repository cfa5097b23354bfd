/*
 * Rates a Wi-Fi signal from its RSSI in dBm by turning it into a percent, 2 × (rssi + 90), and
 * sorting that into weak below 30, strong above 80 and moderate otherwise. The same bands give a
 * localized description, a Quality value and an icon id.
 */
package com.jaltatia.hellotp.network;

import com.jaltatia.libbaseui.base.utils.ResourceUtils;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

public class SignalStrength {

    public enum Quality {
        WEAK("weak"),
        MODERATE("moderate"),
        STRONG("strong");

        private String value;

        Quality(String value) {
            this.value = value;
        }

        /**
         * Matching ignores case, and an unknown or null string returns null.
         */
        public static Quality fromValue(String value) {
            for (Quality strength : Quality.values()) {
                if (strength.getValue().equalsIgnoreCase(value)) {
                    return strength;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }

        /**
         * Enum constants are single shared instances, so this changes the text that fromValue
         * matches for every caller.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Uses the unclamped percent, which falls into the same bands as the clamped one. For example,
     * -60 gives 60 (moderate), -49 gives 82 (strong), and -75 gives exactly 30, which is still
     * moderate.
     */
    public static String getStrengthDescription(int level) {
        if (rawPercent(level) < 30) {
            return ResourceUtils.getString(StringIds.desc_wifi_signal_strength_weak);
        } else if (rawPercent(level) > 80) {
            return ResourceUtils.getString(StringIds.desc_wifi_signal_strength_strong);
        } else {
            return ResourceUtils.getString(StringIds.desc_wifi_signal_strength_medium);
        }
    }

    public static Quality getQuality(int level) {
        if (clampedPercent(level) < 30) {
            return Quality.WEAK;
        } else if (clampedPercent(level) > 80) {
            return Quality.STRONG;
        } else {
            return Quality.MODERATE;
        }
    }

    private static int rawPercent(int rssi) {
        return 2 * (rssi + 90);
    }

    private static int clampedPercent(int rssi) {
        int percent = 2 * (rssi + 90);
        // Keeps the result within 0 to 100; for example, -30 gives 120, which is cut to 100.
        return percent > 100 ? 100 : (percent < 0 ? 0 : percent);
    }

    public static int getQualityIcon(int rssi) {
        switch (getQuality(rssi)) {
            case WEAK:
                return DrawableIds.ic_wi_fi_fair;
            case MODERATE:
                return DrawableIds.ic_wi_fi_good;
            case STRONG:
                return DrawableIds.ic_wi_fi_great;
            default:
                return 0;
        }
    }
}
