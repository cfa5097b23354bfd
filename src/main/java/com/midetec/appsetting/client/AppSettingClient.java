/*
 * Connects the app-setting module to the IoT cloud client base, passing on the broker and config
 * and naming the module and its URL path.
 */
package com.midetec.appsetting.client;

import com.midetec.appsetting.AppSettingRequestFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;

public class AppSettingClient extends AbstractIOTCloudClient {

    public AppSettingClient(MessageBroker client, EndpointConfig config) {
        super(client, config);
        // Every construction registers a new factory instance.
        RequestFactory.register(new AppSettingRequestFactory());

    }

    @Override
    public String getModule() {
        return "app-setting";
    }

    @Override
    protected String getUrl() {
        return "/v1/app-setting";
    }

}
