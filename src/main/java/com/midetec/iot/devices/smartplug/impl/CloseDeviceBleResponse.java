/*
 * Reply type that extends Response and adds no fields of its own.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;

public class CloseDeviceBleResponse extends Response {
}
