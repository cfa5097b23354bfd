/*
 * Configures a cloud client for the device module: each construction registers a new
 * DeviceRequestFactory with RequestFactory, and the overrides give the base class the module name
 * "device" and the path /v1/iot/device.
 */
package com.midetec.iot.device.client;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.device.DeviceRequestFactory;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;

public class DeviceClient extends AbstractIOTCloudClient {

    public DeviceClient(MessageBroker messageBroker, EndpointConfig endpoint) {
        super(messageBroker, endpoint);
        RequestFactory.register(new DeviceRequestFactory());
    }

    @Override
    public String getModule() {
        return "device";
    }

    @Override
    protected String getUrl() {
        return "/v1/iot/device";
    }
}
