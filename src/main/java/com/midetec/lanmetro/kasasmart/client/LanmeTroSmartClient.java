package com.midetec.lanmetro.kasasmart.client;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;
import com.midetec.lanmetro.kasasmart.LanmeTroSmartRequestFactory;

/**
 * Cloud client for the "kasasmart/lanmetro-v3" module, sent to the path returned by getUrl.
 */
public class LanmeTroSmartClient extends AbstractIOTCloudClient {

    {
        // Instance initializer: it runs on every construction before the constructor body, so each
        // new client registers a fresh factory again.
        RequestFactory.register(new LanmeTroSmartRequestFactory());
    }

    @Override
    public String getModule() {
        return "kasasmart/lanmetro-v3";
    }

    @Override
    protected String getUrl() {
        // Path for this module's calls; unlike LanmeTroClient, this one carries a version prefix
        // and the module name.
        return "/v1/kasasmart/lanmetro-v3";
    }

    public LanmeTroSmartClient(MessageBroker broker, EndpointConfig endpointConfig) {
        super(broker, endpointConfig);
    }
}
