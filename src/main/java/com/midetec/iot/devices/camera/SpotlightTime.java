/*
 * Maps spotlight durations to strings such as "5min", with a case-insensitive lookup back.
 */
package com.midetec.iot.devices.camera;

public enum SpotlightTime {
    FIVE("5min"),TEN("10min"),FIF("15min"),SIXTY("30min");
    private String value;
    SpotlightTime(String value){
        this.value=value;
    }
    public String getValue() {
        return value;
    }
    /**
     * Returns null for null input or for any unmatched string, such as "20min".
     */
    public static SpotlightTime fromValue(String value){
        if (value == null) {
            return null;
        }
        for (SpotlightTime time : SpotlightTime.values()) {
            if (time.getValue().equalsIgnoreCase(value)) {
                return time;
            }
        }
        return null;
    }
}
