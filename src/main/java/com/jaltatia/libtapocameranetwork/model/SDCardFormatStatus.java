/*
 * SD card format states keyed by their lowercase status strings, which a static map built at class
 * load turns back into constants.
 */
package com.jaltatia.libtapocameranetwork.model;

import java.util.HashMap;
import java.util.Map;

/**
 * sd卡格式化状态码
 */

public enum SDCardFormatStatus {
    SUCCESS("success"), //成功
    WAITING("waiting"), //等待
    FAILED("failed"); //失败


    private static Map<String, SDCardFormatStatus> map = new HashMap<>();

    static {
        for (SDCardFormatStatus sdCardFormatStatus : SDCardFormatStatus.values()) {
            map.put(sdCardFormatStatus.getValue(), sdCardFormatStatus);
        }
    }


    SDCardFormatStatus(String value) {
        this.value = value;
    }

    /**
     * Lookup is exact and case-sensitive: "waiting" gives WAITING, while "Success", unknown
     * strings and null give null.
     */
    public static SDCardFormatStatus fromString(String statusString) {
        if (statusString != null) {
            return map.get(statusString);
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    private String value;
}
