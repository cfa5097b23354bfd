/*
 * Request with the fixed method name disableThirdPartyIntegration, carrying an ExternalNetwork
 * that stays null until setNetwork is called.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;
import com.midetec.iot.networks.ExternalNetwork;

public class DisableThirdPartyIntegrationRequest extends Request {

    private ExternalNetwork network;

    @Override
    public String getMethod() {
        return "disableThirdPartyIntegration";
    }

    public ExternalNetwork getNetwork() {
        return network;
    }

    public void setNetwork(ExternalNetwork network) {
        this.network = network;
    }

}
