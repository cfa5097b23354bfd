/*
 * Configures the base IoT cloud client for the notifications module, served under
 * /v1/notifications.
 */
package com.midetec.iotcloud;

import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.notifications.NotificationsRequestFactory;

public class NotificationsClient extends AbstractIOTCloudClient {

    public NotificationsClient(MessageBroker messageBroker, EndpointConfig endpoint) {
        super(messageBroker, endpoint);
        // Called after the base constructor, with a new NotificationsRequestFactory instance for
        // each client created.
        RequestFactory.register(new NotificationsRequestFactory());
    }

    @Override
    protected String getPath() {
        return "/v1/notifications";
    }

    @Override
    public String getModule() {
        return "notifications";
    }

}
