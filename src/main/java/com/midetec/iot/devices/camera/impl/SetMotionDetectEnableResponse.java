/*
 * Empty Response subtype for the motion detect toggle; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetMotionDetectEnableResponse extends Response {
}
