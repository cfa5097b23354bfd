/*
 * Base request whose uri field records the concrete subclass name.
 */
package com.midetec.iot.common;

public abstract class Request {

    private String uri;
    
    public Request()
    {
        this.uri = getClass().getName();
    }
    public abstract String getMethod();



}
