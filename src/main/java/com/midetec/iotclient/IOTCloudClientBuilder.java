/*
 * Builds a client of a chosen class for a chosen environment and shares ClientFactory's cache.
 * getCloudClient first checks that cache under environment and module. On a miss it resolves the
 * environment's endpoint config unless one is already held and merges per-module SDK settings into
 * it. It then constructs clientClass through its public (MessageBroker, EndpointConfig)
 * constructor and stores the result with ClientFactory.cacheClient. resolveEndpointConfig follows
 * the same selection rules as ClientFactory.getEndpointConfig.
 */
package com.midetec.iotclient;

import com.midetec.common.utils.Utils;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.config.IOTCloud;
import com.midetec.iot.config.providers.EnvironmentConfigProvider;
import com.midetec.iot.exceptions.ConfigurationException;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.messagebroker.MessageBroker;

import java.lang.reflect.Constructor;

public class IOTCloudClientBuilder<T extends CloudClient> {

    private EndpointConfig endpointConfig;
    private EnvironmentConfigProvider environmentConfigProvider;
    private String environment;
    private String module;
    private Class clientClass;
    private MessageBroker messageBroker;

    public IOTCloudClientBuilder resolveEndpointConfig() {
        IOTCloud config;
        if (environmentConfigProvider == null || "default".equalsIgnoreCase(environment)) {
            config = Configuration.getConfig().getIot().getIotCloud();
            if (config == null) {
                throw new ConfigurationException("SDKConfig > IOT > IOTCloud config is required in sdk-config.xml");
            }
        } else {
            config = environmentConfigProvider.getIotCloud(environment);
            if (config == null) {
                throw new GeneralException("IOTCloud config not found for environment: " + environment);
            }
        }

        endpointConfig = config.toEndpointConfig();
        return this;
    }

    public T getCloudClient() {
        // environment and module must be non-null here, because both cache levels are
        // ConcurrentHashMaps.
        CloudClient cloudClient = (CloudClient) ClientFactory.getClientCache(environment).get(module);
        if (cloudClient != null) {
            return (T)cloudClient;
        }

        try {
            // An endpoint config that is already resolved is reused rather than read again.
            if (Utils.isNull(endpointConfig)) {
                resolveEndpointConfig();
            }

            EndpointConfig moduleEndpointConfig = Configuration.getConfig().getIot().getClient(module);
            if (moduleEndpointConfig != null) {
                endpointConfig.mergeFrom(moduleEndpointConfig);
            }

            Constructor constructor = clientClass.getConstructor(MessageBroker.class, EndpointConfig.class);
            // The broker held by this builder is passed as it is, whereas ClientFactory always
            // fetches the default broker.
            cloudClient = (CloudClient) constructor.newInstance(messageBroker, endpointConfig);
            ClientFactory.cacheClient(environment, cloudClient);
            return (T)cloudClient;
        } catch (Exception e) {
            throw new GeneralException(Utils.exceptionMsg(e), e);
        }
    }

    public static final class Builder<T extends CloudClient> {
    }
}
