/*
 * Empty Response subtype for pan-tilt motion tracking; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetPanTiltMotionTrackingEnabledResponse extends Response {
}
