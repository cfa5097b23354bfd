/*
 * Request named "getClients" with an optional ConnectionMode of WIRED, WIRELESS or GUEST_WIRELESS.
 * The field stays null until setConnectionMode is called.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class GetClientsRequest extends Request {

    private ConnectionMode connectionMode;

    public ConnectionMode getConnectionMode() {
        return connectionMode;
    }

    public String getMethod() {
        return "getClients";
    }

    public void setConnectionMode(ConnectionMode connectionMode) {
        this.connectionMode = connectionMode;
    }
}
