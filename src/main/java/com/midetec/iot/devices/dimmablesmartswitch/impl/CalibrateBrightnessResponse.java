/*
 * Typed reply for calibrateBrightness that adds no fields beyond Response.
 */
package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.common.Response;

public class CalibrateBrightnessResponse extends Response {

}
