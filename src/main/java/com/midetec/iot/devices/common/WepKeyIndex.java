/*
 * Enum of WEP key index choices, each holding a string equal to its own name; fromValue matches
 * that string case-insensitively.
 */
package com.midetec.iot.devices.common;

public enum WepKeyIndex {
    WEP_INDEX_AUTO("WEP_INDEX_AUTO"),
    WEP_INDEX_1("WEP_INDEX_1"),
    WEP_INDEX_2("WEP_INDEX_2"),
    WEP_INDEX_3("WEP_INDEX_3"),
    WEP_INDEX_4("WEP_INDEX_4");

    private String value;

    WepKeyIndex(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * For example, "wep_index_2" returns WEP_INDEX_2, and an unmatched or null argument returns
     * null, since equalsIgnoreCase is false for null.
     */
    public static WepKeyIndex fromValue(String value) {
        for (WepKeyIndex enumValue : values()) {
            if (enumValue.getValue().equalsIgnoreCase(value)) {
                return enumValue;
            }
        }
        return null;
    }
}
