/*
 * Points the base IoT cloud client at the legalese module under /v1/legalese, passing the broker
 * and endpoint through unchanged and registering no request factory.
 */
package com.midetec.iotcloud;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;

public class LegaleseClient extends AbstractIOTCloudClient {

    public LegaleseClient(MessageBroker messageBroker, EndpointConfig endpoint) {
        super(messageBroker, endpoint);
    }

    @Override
    protected String getPath() {
        return "/v1/legalese";
    }

    @Override
    public String getModule() {
        return "legalese";
    }

}
