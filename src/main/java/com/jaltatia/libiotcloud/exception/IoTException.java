package com.jaltatia.libiotcloud.exception;

/**
 * A request to an IoT device or the thing cloud that came back with an error code.
 */
public class IoTException extends Exception {
    private final int errCode;
    private final String msg;

    public IoTException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
        this.msg = msg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "IoTException{errCode=" + errCode + ", msg='" + msg + "'}";
    }
}
