/*
 * Reply to get_blocked_client_count, pairing a result string with num_clients held as an Integer;
 * both are optional elements.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_blocked_client_countResponse")
@Namespace(reference = "http://tpra.tp-link.com/")
public class GetBlockedClientCountResponse {

    /**
     * The getter is named getGetBlockedClientCountResult because the field name itself starts with
     * get.
     */
    @Element(required = false, name = "get_blocked_client_countResult")
    private String getBlockedClientCountResult;

    /**
     * Boxed, so a reply without num_clients gives null rather than 0, and unboxing that null
     * directly would throw.
     */
    @Element(required = false, name = "num_clients")
    private Integer numClients;

    public String getGetBlockedClientCountResult() {
        return this.getBlockedClientCountResult;
    }

    public Integer getNumClients() {
        return this.numClients;
    }

    public void setGetBlockedClientCountResult(String getBlockedClientCountResult) {
        this.getBlockedClientCountResult = getBlockedClientCountResult;
    }

    public void setNumClients(Integer numClients) {
        this.numClients = numClients;
    }
}
