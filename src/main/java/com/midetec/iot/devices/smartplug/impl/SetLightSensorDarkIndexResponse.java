/*
 * Reply type that extends Response and declares no fields of its own.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;

public class SetLightSensorDarkIndexResponse extends Response {
}
