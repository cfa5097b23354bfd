/*
 * Client for the tplink-appserver module: its constructor passes the broker and endpoint settings
 * to the base client and registers this module's request factory, and its path is built from the
 * module name.
 */
package com.midetec.tplink.appserver.client;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;
import com.midetec.tplink.appserver.AppServerRequestFactory;

public class AppServerClient extends AbstractIOTCloudClient
{

    public AppServerClient(MessageBroker messageBroker, EndpointConfig endpointConfig)
    {
        super(messageBroker, endpointConfig);
        RequestFactory.register(new AppServerRequestFactory());
    }

    @Override
    public String getModule()
    {
        return "tplink-appserver";
    }


    @Override
    protected String getUrl()
    {
        // Gives "/v1/tplink-appserver", so changing getModule changes this path too.
        return "/v1/" + getModule();
    }


}
