/*
 * Holds the reply to a playback-info query as a plain Response subtype: storage figures (free,
 * used, total, reserve and SD capacity), detect state, state and message text, plus the enabled
 * and occupied flags. Each field is written and read through a matching setter and getter with no
 * checks, so a field never set stays null, or false for the two boolean flags.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class GetPlaybackInfoResponse extends Response {
    private String detect_state;
    boolean enabled;
    /**
     * Capacity figures are kept as strings; nothing here parses them or converts units, so a
     * caller comparing free against total must parse them itself.
     */
    private String free;
    private String message;

    private String reserveCapacity;

    private String sdCapacity;
    private String state;
    private String total;
    private String used;
    private boolean isOccupied;

    public String getDetect_state() {
        return this.detect_state;
    }

    public String getFree() {
        return this.free;
    }

    public String getMessage() {
        return this.message;
    }

    public String getReserveCapacity() {
        return this.reserveCapacity;
    }

    public String getSdCapacity() {
        return this.sdCapacity;
    }

    public String getState() {
        return this.state;
    }

    public String getTotal() {
        return this.total;
    }

    public String getUsed() {
        return this.used;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isOccupied() {
        return this.isOccupied;
    }

    public void setDetect_state(String detect_state) {
        this.detect_state = detect_state;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Writes the isOccupied field that isOccupied() returns.
     */
    public void setOccupied(boolean isOccupied) {
        this.isOccupied = isOccupied;
    }

    public void setReserveCapacity(String reserveCapacity) {
        this.reserveCapacity = reserveCapacity;
    }

    public void setSdCapacity(String sdCapacity) {
        this.sdCapacity = sdCapacity;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUsed(String used) {
        this.used = used;
    }
}
