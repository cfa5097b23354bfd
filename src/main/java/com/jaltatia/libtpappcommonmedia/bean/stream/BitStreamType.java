package com.jaltatia.libtpappcommonmedia.bean.stream;

/**
 * Which stream of a camera to play: the main HD stream or the minor VGA one; the value is the
 * resolution name sent in stream URLs.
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
