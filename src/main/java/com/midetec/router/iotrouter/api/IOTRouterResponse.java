package com.midetec.router.iotrouter.api;

import com.midetec.iot.IOTResponse;

/**
 * Result of one router SOAP call: the request and reply text, the cloud response when sent through the cloud, a failure, and the unmarshalled reply bean.
 */
public class IOTRouterResponse {

    private String request;
    private String data;
    private IOTResponse cloudResponse;
    private Exception exception;
    private Object response;

    public IOTRouterResponse(String request) {
        this.request = request;
    }

    public IOTRouterResponse(String request, String data, IOTResponse cloudResponse, Exception exception, Object response) {
        this.request = request;
        this.data = data;
        this.cloudResponse = cloudResponse;
        this.exception = exception;
        this.response = response;
    }

    public String getRequest() {
        return request;
    }

    public String getData() {
        return data;
    }

    public IOTResponse getCloudResponse() {
        return cloudResponse;
    }

    public Exception getException() {
        return exception;
    }

    public Object getResponse() {
        return response;
    }
}
