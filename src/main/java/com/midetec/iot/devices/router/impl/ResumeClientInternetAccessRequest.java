/*
 * Request that resumes internet access for the listed clients; unlike the pause request it carries
 * no duration, and the list reference is stored as given, null until set.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

import java.util.List;

/**
 * Parameters of the "resumeClientInternetAccess" call.
 */
public class ResumeClientInternetAccessRequest extends Request {

    private List<Client> clientList;

    @Override
    public String getMethod() {
        return "resumeClientInternetAccess";
    }

    public List<Client> getClientList() {
        return clientList;
    }

    public void setClientList(List<Client> clientList) {
        this.clientList = clientList;
    }
}
