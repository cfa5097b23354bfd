package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;

/**
 * Reply to an event notification; it adds no fields.
 */
public class NotifyEventResponse extends Response {
}
