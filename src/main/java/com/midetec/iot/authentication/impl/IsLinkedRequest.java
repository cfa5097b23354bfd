/*
 * Request for the isLinked call, carrying five settable parameters: the external network, app
 * type, request source, client id and whether to create an authorization. Each field has a plain
 * getter and setter, and nothing here validates or links them.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.networks.ExternalNetwork;

public class IsLinkedRequest extends Request {

    private ExternalNetwork network;
    private String appType;
    private String requestSource;
    private String clientId;
    /**
     * A boxed Boolean, so it has three states: null when never set, true, or false. Callers that
     * unbox it must handle null first.
     */
    private Boolean createAuthorization;

    @Override
    public String getMethod() {
        // Fixed name; it does not depend on any field value.
        return "isLinked";
    }

    public ExternalNetwork getNetwork() {
        return network;
    }

    public void setNetwork(ExternalNetwork network) {
        this.network = network;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getRequestSource() {
        return requestSource;
    }

    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Boolean getCreateAuthorization() {
        return createAuthorization;
    }

    public void setCreateAuthorization(Boolean createAuthorization) {
        this.createAuthorization = createAuthorization;
    }
}
