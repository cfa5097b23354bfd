/*
 * Declares an empty abstract class with no fields, constructors or methods of its own.
 */
package com.midetec.iot.device.client;

public abstract class DeviceClientBase {
}
