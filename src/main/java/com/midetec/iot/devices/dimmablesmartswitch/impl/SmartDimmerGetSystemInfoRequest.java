/*
 * GetSystemInfoRequest subtype that adds nothing and behaves as its parent does.
 */
package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.devices.common.GetSystemInfoRequest;

public class SmartDimmerGetSystemInfoRequest extends GetSystemInfoRequest {

}
