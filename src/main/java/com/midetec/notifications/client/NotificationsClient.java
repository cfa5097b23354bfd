/*
 * Configures the shared IoT cloud client for the notifications module by supplying its module name
 * and path, and registers the notifications request factory on construction.
 */
package com.midetec.notifications.client;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;
import com.midetec.notifications.NotificationsRequestFactory;

public class NotificationsClient extends AbstractIOTCloudClient {

    public NotificationsClient(MessageBroker messageBroker, EndpointConfig endpointConfig) {
        super(messageBroker, endpointConfig);
        // Runs once per constructed client, each time with a new factory instance.
        RequestFactory.register(new NotificationsRequestFactory());

    }

    @Override
    public String getModule() {
        return "notifications";
    }

    @Override
    protected String getUrl() {
        return "/v1/notifications";
    }

}
