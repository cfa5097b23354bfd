package com.jaltatia.libbasenetwork.utils;

/**
 * Failure that carries the described reason a device went offline.
 */
public class DeviceOfflineReasonException extends Exception {
    private final String msg;

    public DeviceOfflineReasonException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
