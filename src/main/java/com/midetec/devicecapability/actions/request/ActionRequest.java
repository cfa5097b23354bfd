/*
 * Base action request holding a uri that defaults to the concrete subclass's fully qualified class
 * name.
 */
package com.midetec.devicecapability.actions.request;

public class ActionRequest {
    public static final String TYPE_URI = "uri";
    private String uri;

    public ActionRequest() {
        this.uri = getClass().getName();
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
