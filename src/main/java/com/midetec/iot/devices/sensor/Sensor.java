/*
 * Sensor contract: a SmartDevice that adds one operation, setting sensitivity, which takes and
 * returns typed IOT request and response wrappers.
 */
package com.midetec.iot.devices.sensor;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.sensor.impl.SetSensitivityRequest;
import com.midetec.iot.devices.sensor.impl.SetSensitivityResponse;

/**
 * Sensor device
 */
public interface Sensor extends SmartDevice {


    IOTResponse<SetSensitivityResponse> setSensitivity(IOTRequest<SetSensitivityRequest> iotRequest);
}
