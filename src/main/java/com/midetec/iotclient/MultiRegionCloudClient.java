/*
 * Holds four region-specific CloudClient fields behind plain getters. Nothing in this class
 * assigns them, and the nested builder declares no members.
 */
package com.midetec.iotclient;

public class MultiRegionCloudClient {

    private CloudClient aps1Client;

    private CloudClient defaultClient;

    private CloudClient euw1Client;

    private CloudClient use1Client;

    public CloudClient getAps1() {
        return this.aps1Client;
    }

    public CloudClient getDefault() {
        return this.defaultClient;
    }

    public CloudClient getEuw1() {
        return this.euw1Client;
    }

    public CloudClient getUse1() {
        return this.use1Client;
    }

    public final static class MultiRegionCloudClientBuilder {
    }
}
