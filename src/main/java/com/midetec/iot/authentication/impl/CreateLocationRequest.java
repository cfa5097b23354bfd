/*
 * Sends one Location under createLocation; the matching response also carries a Location field, so
 * the same model goes in and comes out.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.common.Request;

/**
 * Parameters of the "createLocation" call.
 */
public class CreateLocationRequest extends Request {

    private Location location;

    @Override
    public String getMethod() {
        return "createLocation";
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
