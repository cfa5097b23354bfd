/*
 * Holds what one HTTP exchange produced, as plain settable fields with no checks between them: the
 * status code and message, the body in whichever form the caller filled in (text, bytes or
 * stream), the connection, the header map and an exception. The three-argument constructor fills
 * the status, message and text body. Every other field stays null until its setter is called.
 */
package com.midetec.network.transport.http;

import java.io.InputStream;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * Result of an HTTP call: status, headers and body (text, bytes or stream), or the exception that
 * ended it.
 */
public class HttpResponse {
    /**
     * Boxed so that an unset code stays null. getResponseCode maps that null to -1, while
     * getRawResponseCode returns it unchanged.
     */
    private Integer responseCode;
    private String responseMessage;
    private String data;
    /**
     * The body forms are independent, so setting one does not clear the others, and a reader has
     * to know which form was filled.
     */
    private byte[] bytes;
    private InputStream inputStream;
    private URLConnection urlConnection;
    /**
     * Maps each header name to its list of values. setHeaders keeps the map reference it is given.
     */
    private Map<String, List<String>> headers;
    /**
     * Stored on its own; nothing here ties it to responseCode, so a response can hold both an
     * exception and a status.
     */
    private Exception exception;

    public HttpResponse() {
    }

    /**
     * The int is autoboxed, so a response built this way has a non-null code until
     * setResponseCode(null) is called.
     */
    public HttpResponse(int responseCode, String responseMessage, String data) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.data = data;
    }

    /**
     * The status code, or -1 when no response was received.
     */
    public int getResponseCode() {
        return responseCode != null ? responseCode : -1;
    }

    /**
     * The status code, or null when no response was received.
     */
    public Integer getRawResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public URLConnection getUrlConnection() {
        return urlConnection;
    }

    public void setUrlConnection(URLConnection urlConnection) {
        this.urlConnection = urlConnection;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
