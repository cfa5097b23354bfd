/*
 * Maps a ClientList root whose ClientInfo children appear inline, with no extra wrapper element.
 * When no entries are present the list stays null rather than empty, so callers must check for
 * null before iterating.
 */
package com.midetec.router.iotrouter.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "ClientList")
@Namespace(reference = "http://tpra.tp-link.com/")
public class ClientList {
    @ElementList(inline = true, entry = "ClientInfo", name = "ClientInfo", required = false)
    private List<ClientInfo> clientInfo;

    public List<ClientInfo> getClientInfo() {
        return this.clientInfo;
    }

    public void setClientInfo(List<ClientInfo> clientInfo) {
        this.clientInfo = clientInfo;
    }
}
