/*
 * Request whose getMethod() names the method "getNextScheduledEvent"; it declares no fields of its
 * own.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class GetNextScheduledEventRequest extends Request {
    @Override
    public String getMethod() {
        return "getNextScheduledEvent";
    }
}
