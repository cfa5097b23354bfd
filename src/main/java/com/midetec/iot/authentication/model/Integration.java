/*
 * Holds an integration's id, a refresh token and a list of Service entries through plain
 * accessors.
 */
package com.midetec.iot.authentication.model;

import java.util.List;

import com.midetec.iot.Service;

/**
 * Integration as read from or sent to a device or the cloud.
 */
public class Integration {

    private String id;
    private String refreshToken;
    /**
     * The setter stores the caller's list and the getter returns it unchanged. Edits on either
     * side are therefore shared, and a null list is allowed.
     */
    private List<Service> services;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public List<Service> getServices() {
        return services;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }
}
