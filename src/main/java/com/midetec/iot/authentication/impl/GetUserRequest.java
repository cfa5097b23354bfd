/*
 * Request for the getUser call, naming a user by numeric id, dcid or external network. It has no
 * builder, so callers fill it through the setters.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.networks.ExternalNetwork;

public class GetUserRequest extends Request {
    private String dcid;
    /**
     * A boxed Long, so an unset id stays null instead of zero.
     */
    private Long id;
    private ExternalNetwork network;

    public String getDcid() {
        return dcid;
    }

    public void setDcid(String dcid) {
        this.dcid = dcid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getMethod() {
        return "getUser";
    }

    public ExternalNetwork getNetwork() {
        return network;
    }

    public void setNetwork(ExternalNetwork network) {
        this.network = network;
    }
}
