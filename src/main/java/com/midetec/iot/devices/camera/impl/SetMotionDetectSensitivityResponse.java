/*
 * Empty Response subtype for motion detect sensitivity; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetMotionDetectSensitivityResponse extends Response {
}
