/*
 * Holds a server error that Gson can fill from a response body, with an error code, a message and
 * the server URL; the constant is one code that callers can compare with getErrorCode.
 */
package com.jaltatia.libcloud.exception;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : BU平台数据隔离异常
 * </pre>
 */
public class TelvaTiaException extends Exception {
    public static final int NBU_CLOUD_DATA_PARTITION_ISOLATION_REFRESH = 20000;
    /**
     * Gson reads errorCode or code, and msg or message, from JSON, but writes only the first name
     * of each pair.
     */
    @SerializedName(value = "errorCode", alternate = {"code"})
    private int errorCode;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    public String serverUrl;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * This leaves errorCode at 0, and msg is not passed to super, so read it through getMsg.
     */
    public TelvaTiaException(String msg) {
        this.msg = msg;
    }

    public TelvaTiaException(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }
}
