/*
 * Reply to get_blocked_client_list, holding a ClientList of entries, the result string and
 * num_clients. Simple XML fills each field from an optional element, so any of the three can be
 * null.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_blocked_client_listResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetBlockedClientListResponse {

    /**
     * ClientList is mapped by its own annotations. A missing ClientList element leaves this null,
     * so check it even when num_clients is present.
     */
    @Element(required = false, name = "ClientList")
    private ClientList clientList;

    @Element(required = false, name = "get_blocked_client_listResult")
    private String getBlockedClientListResult;

    /**
     * Nothing here checks num_clients against the number of entries in the ClientList.
     */
    @Element(required = false, name = "num_clients")
    private Integer numClients;

    public ClientList getClientList() {
        return this.clientList;
    }

    public String getGetBlockedClientListResult() {
        return this.getBlockedClientListResult;
    }

    public Integer getNumClients() {
        return this.numClients;
    }

    public void setClientList(ClientList clientList) {
        this.clientList = clientList;
    }

    public void setGetBlockedClientListResult(String getBlockedClientListResult) {
        this.getBlockedClientListResult = getBlockedClientListResult;
    }

    public void setNumClients(Integer numClients) {
        this.numClients = numClients;
    }
}
