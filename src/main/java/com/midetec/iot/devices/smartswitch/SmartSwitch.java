/*
 * Interface grouping smart switches under `SmartDevice`; it declares no members.
 */
package com.midetec.iot.devices.smartswitch;

import com.midetec.iot.devices.SmartDevice;

public interface SmartSwitch extends SmartDevice {

}
