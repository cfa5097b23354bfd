package com.jaltatia.hellotp.pushnotification.helper.eventhandler;

import android.content.Context;

import com.midetec.notifications.channels.push.IotEvent;

/**
 * Handles one kind of event a push message carries.
 */
public interface KasaEventHandler {

    void handle(IotEvent iotEvent, Context context);
}
