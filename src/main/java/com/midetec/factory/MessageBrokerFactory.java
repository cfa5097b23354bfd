/*
 * Lazily creates one process-wide MessageBroker and returns that same instance to every later
 * caller. The broker class comes from the SDK configuration, with an in-memory broker as the
 * fallback. Double-checked locking on a private lock ensures only one thread builds it. Any
 * failure is logged and rethrown as an IOTRuntimeException, and the field stays null, so a later
 * call tries again.
 */
package com.midetec.factory;

import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.SDKConfig;
import com.midetec.iot.config.messagebroker.MessageBrokerConfig;
import com.midetec.iot.exceptions.ConfigurationException;
import com.midetec.iot.messagebroker.MessageBroker;

public class MessageBrokerFactory {

    private static final SDKLogger logger = SDKLogger.getLogger(MessageBrokerFactory.class);

    /**
     * Volatile so that threads reading without the lock see a broker that was fully built inside
     * it.
     */
    private static volatile MessageBroker messageBroker = null;

    private static final Object lock = new Object();

    public static MessageBroker getDefaultMessageBroker() {
        if (messageBroker == null) {
            synchronized (lock) {
                // another thread may have created it while this one waited
                if (messageBroker != null) {
                    return messageBroker;
                }
                try {
                    SDKConfig sdkConfig = Configuration.getConfig();
                    if (sdkConfig == null) {
                        throw new ConfigurationException("SDK Configuration not initialized");
                    }
                    // This default applies when there is no broker config or its provider name is
                    // empty.
                    String messageBrokerProvider = "com.midetec.iot.messagebroker.InMemoryMessageBroker";
                    MessageBrokerConfig messageBrokerConfig = sdkConfig.getMessageBroker();
                    if (messageBrokerConfig != null && Utils.isNotEmpty(messageBrokerConfig.getMessageBrokerProvider())) {
                        messageBrokerProvider = messageBrokerConfig.getMessageBrokerProvider();
                    }
                    Class<?> clz = Class.forName(messageBrokerProvider);
                    // The provider needs a public no-arg constructor and must implement
                    // MessageBroker; otherwise the reflective call or the cast fails and is
                    // wrapped below.
                    messageBroker = (MessageBroker) clz.getConstructor().newInstance();
                    logger.logInfoFormatted("Message Broker Initialized. Provider: %s", new Object[]{messageBrokerProvider});
                } catch (Exception e) {
                    logger.logSevereWithCause(e.getMessage(), e);
                    throw new IOTRuntimeException(-99017, e.getMessage());
                }
            }
        }
        return messageBroker;
    }
}
