/*
 * Client for the account-features module. Building it passes the broker and endpoint settings to
 * the base IOT cloud client and registers an AccountFeaturesRequestFactory with RequestFactory.
 * The two overrides supply this client's module name and path.
 */
package com.midetec.accountfeatures.client;

import com.midetec.accountfeatures.AccountFeaturesRequestFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;

public class AccountFeaturesClient extends AbstractIOTCloudClient {

    public AccountFeaturesClient(MessageBroker messageBroker, EndpointConfig endpointConfig) {
        super(messageBroker, endpointConfig);
        // register is called on every construction, not once per class, so each new client
        // registers a fresh factory instance.
        RequestFactory.register(new AccountFeaturesRequestFactory());
    }

    @Override
    public String getModule() {
        return "account-features";
    }

    @Override
    protected String getUrl() {
        return "/v1/account-features";
    }
}
