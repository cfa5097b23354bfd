package com.midetec.subscriptiongateway.v2.model;

/**
 * The subscription version the gateway keeps for an account.
 */
public class AccountVersion {

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
