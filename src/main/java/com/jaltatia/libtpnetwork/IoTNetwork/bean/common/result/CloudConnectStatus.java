package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result;

/** Progress of a device's cloud connect: 0 connected, 2 still connecting, any other code a failure, with its message. */
public class CloudConnectStatus {

    private int errorCode;
    private String errorMsg;

    public CloudConnectStatus(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
