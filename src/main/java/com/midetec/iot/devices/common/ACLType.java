package com.midetec.iot.devices.common;

/**
 * Kind of access control list on a range extender, by its protocol name.
 */
public class ACLType {

    private final String value;

    public ACLType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
