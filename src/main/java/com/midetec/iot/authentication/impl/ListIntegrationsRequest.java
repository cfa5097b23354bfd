/*
 * Listing request for integrations that adds a client public key, an external network and a
 * refresh token to what ListingRequest provides.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.ListingRequest;
import com.midetec.iot.networks.ExternalNetwork;

public class ListIntegrationsRequest extends ListingRequest {
    /**
     * These are plain fields set through setters, so each stays null until set; nothing here
     * checks or formats them.
     */
    private String clientPublicKey;
    private ExternalNetwork network;
    private String refreshToken;

    public String getClientPublicKey() {
        return clientPublicKey;
    }

    public void setClientPublicKey(String clientPublicKey) {
        this.clientPublicKey = clientPublicKey;
    }

    @Override
    public String getMethod() {
        return "listIntegrations";
    }

    public ExternalNetwork getNetwork() {
        return network;
    }

    public void setNetwork(ExternalNetwork network) {
        this.network = network;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
