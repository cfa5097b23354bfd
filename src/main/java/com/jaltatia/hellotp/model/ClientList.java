/*
 * Wraps a list of ClientInfo entries; the no-argument constructor starts with an empty ArrayList.
 */
package com.jaltatia.hellotp.model;

import java.util.ArrayList;
import java.util.List;

public class ClientList {

    private List<ClientInfo> clients;

    public ClientList() {
        clients = new ArrayList<ClientInfo>();
    }

    /**
     * Stores the caller's list itself, so later changes to either one show in both.
     */
    public ClientList( List clients ) {
        this.clients = clients;
    }

    public List<ClientInfo> getClients() {
        return clients;
    }

    public void setClients ( List<ClientInfo> clients ) {
        this.clients = clients;
    }
}
