/*
 * Marker type placing air conditioners under the smart-device contract, adding no methods.
 */
package com.midetec.iot.devices.airconditioner;

import com.midetec.iot.devices.SmartDevice;

public interface AirConditioner extends SmartDevice {

}
