package com.jaltatia.libtpappcommonmedia.bean.stream;

/**
 * Stream of a live preview: the main (HD) or the minor (VGA) one, with the resolution name sent for it.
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
