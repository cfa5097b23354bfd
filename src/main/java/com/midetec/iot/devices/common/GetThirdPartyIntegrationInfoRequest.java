/*
 * Request for "getThirdPartyIntegrationInfo" that, unlike most requests here, also holds an
 * ExternalNetwork, which is null until setNetwork is called.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;
import com.midetec.iot.networks.ExternalNetwork;

public class GetThirdPartyIntegrationInfoRequest extends Request {

    private ExternalNetwork network;

    @Override
    public String getMethod() {
        return "getThirdPartyIntegrationInfo";
    }

    public ExternalNetwork getNetwork() {
        return network;
    }

    public void setNetwork(ExternalNetwork network) {
        this.network = network;
    }
}
