/*
 * Makes the router-backed sensor a contact sensor: only the category and device type string
 * change, and all request handling is inherited from IOTRouterSensor.
 */
package com.midetec.sensor.iotrouter;

import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.messagebroker.MessageBroker;

public class IOTRouterContactSensor
    extends IOTRouterSensor {

  public IOTRouterContactSensor(MessageBroker messageBroker) {
    super(messageBroker);
  }

  @Override
  public DeviceCategory getDeviceCategory() {
    return DeviceCategory.DEVICE_CONTACT_SENSOR;
  }

  @Override
  public String getDeviceType() {
    return "IOT.ROUTER.DEVICE_CONTACT_SENSOR";
  }
}
