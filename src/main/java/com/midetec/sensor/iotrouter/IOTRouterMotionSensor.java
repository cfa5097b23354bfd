/*
 * Makes the router-backed sensor a motion sensor: only the category and device type string change,
 * and all request handling is inherited from IOTRouterSensor.
 */
package com.midetec.sensor.iotrouter;

import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.messagebroker.MessageBroker;

public class IOTRouterMotionSensor
    extends IOTRouterSensor {

  public IOTRouterMotionSensor(MessageBroker messageBroker) {
    super(messageBroker);
  }

  @Override
  public DeviceCategory getDeviceCategory() {
    return DeviceCategory.DEVICE_MOTION_SENSOR;
  }

  @Override
  public String getDeviceType() {
    return "IOT.ROUTER.DEVICE_MOTION_SENSOR";
  }
}
