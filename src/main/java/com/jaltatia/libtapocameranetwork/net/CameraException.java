package com.jaltatia.libtapocameranetwork.net;

/**
 * Error a camera returned for a request: its error code, the method that failed and a message.
 */
public class CameraException extends Exception {

    private final int errorCode;
    private String method;

    public CameraException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public CameraException(int errorCode, String method, String msg) {
        super(msg);
        this.errorCode = errorCode;
        this.method = method;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
