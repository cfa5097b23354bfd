/*
 * Light request for system info that adds nothing to GetSystemInfoRequest.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.devices.common.GetSystemInfoRequest;

public class LightSystemInfoRequest extends GetSystemInfoRequest {

}
