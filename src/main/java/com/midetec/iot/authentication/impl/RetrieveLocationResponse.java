/*
 * Response holding a single Location through a plain getter and setter.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.common.Response;

/**
 * Result of the "retrieveLocation" call.
 */
public class RetrieveLocationResponse extends Response {

    /**
     * Null until setLocation is called. The getter returns the stored object itself, so changes
     * made through it affect this response.
     */
    private Location location;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
