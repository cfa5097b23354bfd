/*
 * Gathers Client elements placed directly under a ClientList root into a list of ClientInfo.
 */
package com.midetec.brivalor.re350k.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://iot.tpri.tp-link.com/")
@Root(name = "ClientList")
public class ClientList {

    /**
     * The entry tag is Client while the element type is ClientInfo; the annotation, not the class
     * name, decides the tag.
     */
    @ElementList(name = "Client", entry = "Client", inline = true, required = false)
    private List<ClientInfo> clientInfo;

    public List<ClientInfo> getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(List<ClientInfo> clientInfo) {
        this.clientInfo = clientInfo;
    }
}
