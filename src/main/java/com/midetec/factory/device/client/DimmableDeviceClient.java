/*
 * Cloud client for the dimmable module: the constructor initialises DeviceFactory, and the base
 * client is given the module name and the relative path of the dimmable API.
 */
package com.midetec.factory.device.client;

import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;

public class DimmableDeviceClient extends AbstractIOTCloudClient
{
    public DimmableDeviceClient(MessageBroker messageBroker, EndpointConfig cloudEndpoint)
    {
        super(messageBroker, cloudEndpoint);
        DeviceFactory.initializeFactories();
    }

    @Override
    public String getModule()
    {
        return "dimmable";
    }

    @Override
    protected String getUrl()
    {
        return "/v1/iot/dimmable";
    }
}
