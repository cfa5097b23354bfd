/*
 * Holds the getSdCardState result as seven String fields: state, detect_state, and five more for
 * free, reserve capacity, card capacity, total and used. The numeric-looking values stay strings,
 * so any arithmetic on them needs parsing first, and this class fixes no unit.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getSdCardState" call.
 */
public class GetSdCardStateResponse extends Response {

    private String state;
    /**
     * Named with an underscore, so its accessors are getDetect_state and setDetect_state.
     */
    private String detect_state;
    /**
     * These five values are Strings, so passing a null or non-numeric one to Long.parseLong throws
     * NumberFormatException.
     */
    private String free;
    private String reserveCapacity;
    private String sdCapacity;
    private String total;
    private String used;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDetect_state() {
        return detect_state;
    }

    public void setDetect_state(String detect_state) {
        this.detect_state = detect_state;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getReserveCapacity() {
        return reserveCapacity;
    }

    public void setReserveCapacity(String reserveCapacity) {
        this.reserveCapacity = reserveCapacity;
    }

    public String getSdCapacity() {
        return sdCapacity;
    }

    public void setSdCapacity(String sdCapacity) {
        this.sdCapacity = sdCapacity;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }
}
