/*
 * Request that pauses internet access for a list of Client objects for a given number of minutes;
 * both values are stored as given, and getMethod returns the fixed call name.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

import java.util.List;

/**
 * Parameters of the "pauseClientInternetAccess" call.
 */
public class PauseClientInternetAccessRequest extends Request {

    private Integer blockMinutes;
    /**
     * The caller's list is kept by reference, not copied; an empty list or null is passed on
     * unchanged, and the Client entries are not checked for a MAC address or any other field.
     */
    private List<Client> clientList;

    @Override
    public String getMethod() {
        return "pauseClientInternetAccess";
    }

    public Integer getBlockMinutes() {
        return blockMinutes;
    }

    public void setBlockMinutes(Integer blockMinutes) {
        this.blockMinutes = blockMinutes;
    }

    public List<Client> getClientList() {
        return clientList;
    }

    public void setClientList(List<Client> clientList) {
        this.clientList = clientList;
    }
}
