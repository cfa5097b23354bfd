/*
 * Request factory bound to the module name taken from `AbstractSmartSwitch.MODULE`.
 */
package com.midetec.iot.devices.smartswitch;

import com.midetec.iot.devices.SmartDeviceRequestFactory;

public class SmartSwitchRequestFactory extends SmartDeviceRequestFactory {

  public SmartSwitchRequestFactory() {
    super(AbstractSmartSwitch.MODULE);
  }
}
