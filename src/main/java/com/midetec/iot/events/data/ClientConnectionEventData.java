/*
 * Event data carrying the client connection type through one getter and one setter; the value is
 * null until it is set.
 */
package com.midetec.iot.events.data;

import com.midetec.iot.discovery.ClientConnectionType;

public class ClientConnectionEventData extends EventData {

    private ClientConnectionType connectionType;

    public ClientConnectionType getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(ClientConnectionType connectionType) {
        this.connectionType = connectionType;
    }

}
