package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.common.Response;

/**
 * TODO-DOC
 */
public class RetrieveLocationResponse extends Response {

    private Location location;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
