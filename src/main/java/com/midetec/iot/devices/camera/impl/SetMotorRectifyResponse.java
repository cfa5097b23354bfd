/*
 * Empty Response subtype for the motor rectify call; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetMotorRectifyResponse extends Response {
}
