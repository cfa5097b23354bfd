/*
 * Request body holding a method name, preset to securePassthrough, and a params object that wraps
 * one string named request. Both levels are plain mutable fields with getters and setters.
 */
package com.jaltatia.libtapoiotnetwork.transport.http.bean.secure;

public class SecurePassThroughRequest {
    /**
     * Preset so callers need only pass params; setMethod can overwrite it.
     */
    private String method = "securePassthrough";

    private ParamsBean params;

    public SecurePassThroughRequest(ParamsBean params) {
        this.params = params;
    }

    public String getMethod() {
        return method;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean {
        /**
         * Stored as given; nothing in this class builds or checks the string.
         */
        private String request;

        public ParamsBean(String request) {
            this.request = request;
        }

        public String getRequest() {
            return request;
        }

        public void setRequest(String request) {
            this.request = request;
        }

    }
}
