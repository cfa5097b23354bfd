/*
 * Maps device categories to display title strings; each constant stores its text, which getValue
 * returns.
 */
package com.jaltatia.iot.view.group.create;

public enum GroupDeviceTitle {
    PLUG ("Plugs"),
    BULB ("Bulbs"),
    LIGHT_STRIP("Light Strips"),
    SWITCH("Swtiches"),
    LOCAL("Local"),
    UNSUPPORTED("unSupported");

    GroupDeviceTitle(String value){
        this.value = value;
    }
    private String value;

    public String getValue() {
        return value;
    }
}
