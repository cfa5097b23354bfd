/*
 * Subtype of GetSystemInfoRequest that inherits everything from it unchanged.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.devices.common.GetSystemInfoRequest;

public class SmartPlugSystemInfoRequest extends GetSystemInfoRequest {
}
