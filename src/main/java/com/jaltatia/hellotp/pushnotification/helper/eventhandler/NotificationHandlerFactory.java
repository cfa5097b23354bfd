package com.jaltatia.hellotp.pushnotification.helper.eventhandler;

import com.midetec.notifications.channels.push.IotEvent;

/**
 * Picks the handler for a push message's event. This version of the app has no handler for any
 * event type, so events are dropped.
 */
public class NotificationHandlerFactory {

    public static KasaEventHandler getHandler(IotEvent iotEvent) {
        return null;
    }
}
