/*
 * Reads and writes per-session values by string key through a web context.
 */
package com.midetec.iot.web;

public interface SessionStore {
    Object get(WebServiceContext context, String key);

    String getOrCreateSessionId(WebServiceContext context);

    void set(WebServiceContext context, String key, Object value);
}
