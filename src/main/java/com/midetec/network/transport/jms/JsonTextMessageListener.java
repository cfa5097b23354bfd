/*
 * Abstract class whose only member is a static logger named for this class.
 */
package com.midetec.network.transport.jms;

import com.midetec.common.logging.SDKLogger;

public abstract class JsonTextMessageListener
{
    private final static SDKLogger logger = SDKLogger.getLogger(JsonTextMessageListener.class);
}
