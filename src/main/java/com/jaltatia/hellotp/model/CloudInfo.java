/*
 * Holds the cloud binding details for a device: account user name, server host and two connection
 * flags.
 */
package com.jaltatia.hellotp.model;

/**
 * Model class for storing cloud bind info for the configuration
 */
public class CloudInfo {
    private String username;
    private String server;
    private boolean binded;
    private boolean isSPConnectedToCloud;

    public String getServer() {
        return "https://" + server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setBinded(boolean binded) {
        this.binded = binded;
    }

    public void setIsSPConnectedToCloud(boolean isSPConnectedToCloud) {
        this.isSPConnectedToCloud = isSPConnectedToCloud;
    }
}
