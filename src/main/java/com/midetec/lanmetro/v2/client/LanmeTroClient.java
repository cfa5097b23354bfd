package com.midetec.lanmetro.v2.client;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;
import com.midetec.lanmetro.v2.LanmeTro;
import com.midetec.lanmetro.v2.LanmeTroRequestFactory;

/**
 * lanmetro cloud API client
 */
public class LanmeTroClient extends AbstractIOTCloudClient {

    /**
     * Cloud client for the "lanmetro" module, sent to "/v1/lanmetro".
     */
    public LanmeTroClient(MessageBroker broker, EndpointConfig config) {
        super(broker, config);
        // Registration happens in the constructor after super returns, so each new client
        // registers a fresh LanmeTroRequestFactory.
        RequestFactory.register(new LanmeTroRequestFactory());
    }

    @Override
    public String getModule() {
        return LanmeTro.MODULE;
    }

    @Override
    protected String getUrl() {
        // Path without a version segment, unlike the kasasmart client's path.
        return "/v1/lanmetro";
    }

}
