/*
 * Configures the base IoT cloud client for the userfeedback module at
 * /v1/iot/bo/customers/userfeedback, passing the broker and endpoint unchanged to the base
 * constructor.
 */
package com.midetec.iotcloud;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;

public class UserFeedbackClient extends AbstractIOTCloudClient {

    public UserFeedbackClient(MessageBroker messageBroker, EndpointConfig endpoint) {
        super(messageBroker, endpoint);
    }

    @Override
    protected String getPath() {
        return "/v1/iot/bo/customers/userfeedback";
    }

    @Override
    public String getModule() {
        return "userfeedback";
    }

}
