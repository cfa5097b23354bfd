package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Ticket that enables a third-party integration on a device.
 */
public class EnableThirdPartyIntegrationRequest extends Request {

    private String ticket;

    @Override
    public String getMethod() {
        return "enableThirdPartyIntegration";
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
