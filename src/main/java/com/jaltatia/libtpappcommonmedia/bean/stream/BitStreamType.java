package com.jaltatia.libtpappcommonmedia.bean.stream;

/**
 * Camera bit streams, each with the resolution name the stream requests carry.
 */
public enum BitStreamType {
    MAIN_HD("HD"),
    MINOR_VGA("VGA");

    private final String value;

    BitStreamType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
