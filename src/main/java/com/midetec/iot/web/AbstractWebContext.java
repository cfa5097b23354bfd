/*
 * Keeps the response side of a web exchange in memory: status, headers, cookies, content type,
 * encoding and a body that grows with each write. Subclasses supply the request side of
 * WebServiceContext.
 */
package com.midetec.iot.web;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public abstract class AbstractWebContext implements WebServiceContext {

    protected String requestContent;
    /**
     * Starts empty rather than null, so writeResponseContent can append straight away.
     */
    protected String responseContent = "";
    protected String responseContentType;
    /**
     * -1 means no status has been set yet.
     */
    protected int responseStatus = -1;
    protected String responseEncoding;
    protected String responseLocation;

    /**
     * A LinkedHashSet keeps cookies in insertion order and drops one equal to a cookie already
     * added.
     */
    protected final Collection<Cookie> responseCookies = new LinkedHashSet<>();
    protected final Map<String, String> responseHeaders = new HashMap<>();

    @Override
    public void addResponseCookie(Cookie cookie) {
        this.responseCookies.add(cookie);
    }

    @Override
    public String getResponseContent() {
        return responseContent;
    }

    public String getResponseContentType() {
        return responseContentType;
    }

    public String getResponseEncoding() {
        return responseEncoding;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    /**
     * Reads the Location entry of responseHeaders, so it is null until setResponseHeader stores
     * one.
     */
    public String getResponseLocation() {
        return responseHeaders.get("Location");
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    @Override
    public void setResponseCharacterEncoding(String encoding) {
        this.responseEncoding = encoding;
    }

    @Override
    public void setResponseContentType(String contentType) {
        this.responseContentType = contentType;
    }

    @Override
    public void setResponseHeader(String name, String value) {
        this.responseHeaders.put(name, value);
    }

    @Override
    public void setResponseStatus(int statusCode) {
        this.responseStatus = statusCode;
    }

    @Override
    public void writeResponseContent(String content) {
        // Null content is ignored; anything else is appended, e.g. writing a then b leaves ab.
        if(content!=null){
            this.responseContent += content;
        }
    }
}
