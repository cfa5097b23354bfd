/*
 * Deprecated IOTRouterLight subclass that reports itself as a colored dimmable light. It overrides
 * only the category and the type string, and passes the broker unchanged to its parent.
 */
package com.midetec.light.iotrouter;

import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.messagebroker.MessageBroker;

@Deprecated
public class IOTRouterColorLight extends IOTRouterLight {

  public IOTRouterColorLight(MessageBroker broker) {
    super(broker);
  }

  @Override
  public DeviceCategory getDeviceCategory() {
    return DeviceCategory.DEVICE_COLORED_DIMMABLE_LIGHT;
  }

  @Override
  public String getDeviceType() {
    return "IOT.ROUTER.DEVICE_COLORED_DIMMABLE_LIGHT";
  }

}
