package com.midetec.tplink.appserver.internal;

/**
 * Envelope of an app server call: the method name and its params.
 */
class AppServerReq<T> {
    private String method;
    private T params;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(T params) {
        this.params = params;
    }
}
