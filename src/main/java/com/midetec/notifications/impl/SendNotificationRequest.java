package com.midetec.notifications.impl;

import com.midetec.iot.common.Request;

/**
 * Request sent under the method "sendNotification".
 */
public class SendNotificationRequest extends Request {

    @Override
    public String getMethod() {
        return "sendNotification";
    }
}
