/*
 * Reply type for the calibration test, adding no fields to Response.
 */
package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.common.Response;

public class TestDimmerCalibrationResponse extends Response {
}
