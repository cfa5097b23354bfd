/*
 * Holds the getVideoOnDemandStatus result: a boxed occupied flag and a message string.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getVideoOnDemandStatus" call.
 */
public class GetVideoOnDemandStatusResponse extends Response {

    private Boolean occupied;
    private String message;

    /**
     * Returns a Boolean, so writing if (resp.isOccupied()) throws NullPointerException when the
     * flag was never set.
     */
    public Boolean isOccupied() {
        return occupied;
    }

    public void setOccupied(Boolean occupied) {
        this.occupied = occupied;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
