/*
 * Response type with no fields or behaviour beyond those of Response.
 */
package com.midetec.iot.devices.sensor.impl;

import com.midetec.iot.common.Response;

public class SetSensitivityResponse extends Response
{
}
