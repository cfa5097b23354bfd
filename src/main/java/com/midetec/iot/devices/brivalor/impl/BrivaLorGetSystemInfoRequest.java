/*
 * Adds nothing to GetSystemInfoRequest, giving that request a type of its own.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.devices.common.GetSystemInfoRequest;

public class BrivaLorGetSystemInfoRequest extends GetSystemInfoRequest {

}
