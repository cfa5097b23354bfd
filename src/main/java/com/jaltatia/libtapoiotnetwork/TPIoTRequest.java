package com.jaltatia.libtapoiotnetwork;

/**
 * Request sent to a newer-generation device: the method with its params, the request id that matches the
 * response, and the terminal and time it was made by.
 */
public class TPIoTRequest {
    private long requestID;
    private String method;
    private Object params;
    private String terminalUUID;
    private long requestTimeMils;

    public long getRequestID() {
        return requestID;
    }

    public void setRequestID(long requestID) {
        this.requestID = requestID;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public void setTerminalUUID(String terminalUUID) {
        this.terminalUUID = terminalUUID;
    }

    public void setRequestTimeMils(long requestTimeMils) {
        this.requestTimeMils = requestTimeMils;
    }
}
