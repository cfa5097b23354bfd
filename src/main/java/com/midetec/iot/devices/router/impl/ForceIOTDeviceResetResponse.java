/*
 * Response subtype with an empty body; all its state comes from Response.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

public class ForceIOTDeviceResetResponse extends Response {

}
