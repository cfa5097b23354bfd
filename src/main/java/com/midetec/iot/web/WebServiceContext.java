/*
 * Abstract view of one HTTP exchange: request data such as headers, parameters, cookies, path and
 * method, request and session attributes, and the response status, headers, cookies and body.
 * AbstractWebContext fills in the response side in memory.
 */
package com.midetec.iot.web;

import com.midetec.iot.ServiceContext;
import com.midetec.network.protocol.HTTP;

import java.util.Collection;
import java.util.Map;

public interface WebServiceContext extends ServiceContext {

    void addResponseCookie(Cookie cookie);
    String getResponseContent();
    String getScheme();
    String getContentType();
    String getRequestContent();
    Collection<Cookie> getRequestCookies();
    String getRequestHeader(String name);
    String getRequestParameter(String name);
    /**
     * Each parameter name maps to an array because a name can appear more than once in a query or
     * form.
     */
    Map<String, String[]> getRequestParameters();
    String getPath();
    HTTP.HTTP_METHOD getRequestMethod();
    Object getRequestAttribute(String name);
    void setRequestAttribute(String name, Object value);
    Object getSessionAttribute(String name);
    void setSessionAttribute(String name, Object value);
    String getFullRequestURL();
    String getRemoteAddr();
    String getServerName();
    int getServerPort();
    boolean isSecure();
    void setResponseContentType(String contentType);
    void setResponseHeader(String name, String value);
    void setResponseCharacterEncoding(String charset);
    void setResponseStatus(int statusCode);
    void writeResponseContent(String content);
    Object getSessionIdentifier();
}
