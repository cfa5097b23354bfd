/*
 * Holds the Location from the createLocation result, typed as the same model the request sends; it
 * is null until set.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.common.Response;

/**
 * Result of the "createLocation" call.
 */
public class CreateLocationResponse extends Response {

    private Location location;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
