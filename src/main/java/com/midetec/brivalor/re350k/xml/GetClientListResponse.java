/*
 * Reply to get_client_list. Its root name is the request's root name with Response appended, and
 * it carries a ClientList plus a result string.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_client_listResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class GetClientListResponse {
    /**
     * Optional like the result string below, so a reply lacking ClientList yields null here
     * instead of a deserialization error.
     */
    @Element(required = false, name = "ClientList")
    private ClientList clientList;

    @Element(required = false, name = "get_client_listResult")
    private String getClientListResult;

    public ClientList getClientList() {
        return clientList;
    }

    public String getGetClientListResult() {
        return getClientListResult;
    }

    public void setClientList(ClientList clientList) {
        this.clientList = clientList;
    }

    public void setGetClientListResult(String getClientListResult) {
        this.getClientListResult = getClientListResult;
    }
}
