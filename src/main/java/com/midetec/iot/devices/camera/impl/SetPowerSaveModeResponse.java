/*
 * Empty Response subtype for the power save mode; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetPowerSaveModeResponse extends Response {
}
