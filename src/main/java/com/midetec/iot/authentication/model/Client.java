package com.midetec.iot.authentication.model;

/**
 * An OAuth client registered with the cloud, by its client id.
 */
public class Client {

    private String clientId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
