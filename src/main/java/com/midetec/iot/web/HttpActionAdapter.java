/*
 * Maps a status code and a web context to a result object.
 */
package com.midetec.iot.web;

public interface HttpActionAdapter {
    Object adapt(final int code, WebServiceContext context);
}
