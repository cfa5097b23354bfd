/*
 * Base for smart switch devices: it passes the message broker up to `AbstractSmartDevice` and
 * reports `smartswitch` as its module, the same constant `SmartSwitchRequestFactory` uses.
 */
package com.midetec.iot.devices.smartswitch;

import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.messagebroker.MessageBroker;

public abstract class AbstractSmartSwitch extends AbstractSmartDevice implements SmartSwitch {

  public static final String MODULE = "smartswitch";

  public AbstractSmartSwitch(MessageBroker messageBroker) {
    super(messageBroker);
  }

  @Override
  public String getModule() {
    return MODULE;
  }

}
