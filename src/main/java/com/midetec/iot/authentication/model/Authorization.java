package com.midetec.iot.authentication.model;

/**
 * Authorization as read from or sent to a device or the cloud.
 */
public class Authorization {

    private String scope;
    private String clientId;
    private String redirectUri;

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }
}
