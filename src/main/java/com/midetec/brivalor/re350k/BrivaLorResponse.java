package com.midetec.brivalor.re350k;

/**
 * Result of one range extender SOAP call: the request text, the reply text, a failure, and the unmarshalled reply bean.
 */
public class BrivaLorResponse<T> {

    private String request;
    private String data;
    private Exception exception;
    private T response;

    public BrivaLorResponse(String request) {
        this.request = request;
    }

    public BrivaLorResponse(String request, String data, Exception exception, T response) {
        this.request = request;
        this.data = data;
        this.exception = exception;
        this.response = response;
    }

    public String getRequest() {
        return request;
    }

    public String getData() {
        return data;
    }

    public Exception getException() {
        return exception;
    }

    public T getResponse() {
        return response;
    }
}
