/*
 * Reply to get_client_list, shaped like the blocked-list reply: a ClientList, a result string and
 * a num_clients count, all optional and all possibly null after parsing.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_client_listResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetClientListResponse {

    @Element(required = false, name = "ClientList")
    private ClientList clientList;

    /**
     * The accessor is spelled getGetClientListResult because the field name starts with get, and
     * callers depend on that spelling.
     */
    @Element(required = false, name = "get_client_listResult")
    private String getClientListResult;

    /**
     * A reply without num_clients leaves this boxed count null, and the count is not compared with
     * the ClientList size.
     */
    @Element(required = false, name = "num_clients")
    private Integer numClients;

    public ClientList getClientList() {
        return this.clientList;
    }

    public String getGetClientListResult() {
        return this.getClientListResult;
    }

    public Integer getNumClients() {
        return this.numClients;
    }

    public void setClientList(ClientList clientList) {
        this.clientList = clientList;
    }

    public void setGetClientListResult(String getClientListResult) {
        this.getClientListResult = getClientListResult;
    }

    public void setNumClients(Integer numClients) {
        this.numClients = numClients;
    }
}
