/*
 * Carries the parameters of an authorization: scope, client id, redirect URI, e-mail, password,
 * state and network. Each field is an independent, nullable value with a plain getter and setter,
 * and nothing links or checks them.
 */
package com.midetec.iot.authentication.model;

import com.midetec.iot.networks.ExternalNetwork;

/**
 * Authorization as read from or sent to a device or the cloud.
 */
public class Authorization {

    /**
     * No setter validates its input, so scope, redirectUri and the other strings are stored
     * exactly as passed, null included.
     */
    private String scope;
    private String clientId;
    private String redirectUri;
    private String email;
    private String password;
    /**
     * A plain string with no format enforced here, independent of the other fields.
     */
    private String state;
    private ExternalNetwork network;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public ExternalNetwork getNetwork() {
        return network;
    }

    public void setNetwork(ExternalNetwork network) {
        this.network = network;
    }
}
