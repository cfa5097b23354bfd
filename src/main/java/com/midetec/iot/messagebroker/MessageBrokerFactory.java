package com.midetec.iot.messagebroker;

import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.logging.ConsoleLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.SDKConfig;
import com.midetec.iot.config.messagebroker.MessageBrokerConfig;
import com.midetec.iot.exceptions.ConfigurationException;

import java.lang.reflect.Constructor;

/**
 * Builds one process-wide broker, chosen by configuration, with InMemoryMessageBroker as the
 * default.
 */
public class MessageBrokerFactory {

    private static final String DEFAULT_MESSAGE_BROKER = "com.midetec.iot.messagebroker.InMemoryMessageBroker";
    private static final ConsoleLogger logger = ConsoleLogger.create("MessageBrokerFactory");
    private static volatile MessageBroker messageBroker = null;
    private static final Object LOCK = new Object();

    public static MessageBroker getDefaultMessageBroker() {
        // Double-checked lazy setup; the volatile field lets threads that skip the lock see a
        // fully built broker.
        if (messageBroker == null) {
            // The field is not checked again inside the lock, so threads that waited here will
            // build the broker again.
            synchronized (LOCK) {
                try {
                    SDKConfig config = Configuration.getConfig();
                    if (config == null) {
                        throw new ConfigurationException("SDK Configuration not initialized");
                    }

                    String messageBrokerProvider = DEFAULT_MESSAGE_BROKER;

                    MessageBrokerConfig messageBrokerConfig = config.getMessageBroker();
                    if (messageBrokerConfig != null && Utils.isNotEmpty(messageBrokerConfig.getMessageBrokerProvider())) {
                        messageBrokerProvider = messageBrokerConfig.getMessageBrokerProvider();
                    }

                    // The provider class must have a public no-argument constructor.
                    Class<?> clazz = Class.forName(messageBrokerProvider);
                    Constructor<?> constructor = clazz.getConstructor();
                    messageBroker = (MessageBroker) constructor.newInstance();
                    logger.infoFormatted("Message Broker Initialized. Provider: %s", messageBrokerProvider);
                } catch (Exception e) {
                    logger.errorWithCause(e.getMessage(), e);
                    // Any failure, including missing configuration, is rethrown as a runtime error
                    // with code -99017, and no broker is stored.
                    throw new IOTRuntimeException(Integer.valueOf(-99017), e.getMessage());
                }
            }
        }
        return messageBroker;
    }
}
