package com.jaltatia.iot.cloud.bean.norlavio.result;

/**
 * The cloud's answer to an authorization request: its result code (0 when granted), its message
 * and its time.
 */
public class NorlaVioResult {
    private int code;
    private String message;
    private Long timestamp;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
