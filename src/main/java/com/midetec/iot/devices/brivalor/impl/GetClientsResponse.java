/*
 * Holds the client list of a getClients reply. The list reference is stored and returned as given,
 * and it is null until it is set.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Response;

import java.util.List;

/**
 * Result of the "getClients" call.
 */
public class GetClientsResponse extends Response {

    private List<Client> clients;

    public List<Client> getClients() {
        return clients;
    }

    public void setClients(List<Client> clients) {
        this.clients = clients;
    }
}
