/*
 * Marker type for zone controllers that adds nothing to the SmartDevice contract.
 */
package com.midetec.iot.devices.zonecontroller;

import com.midetec.iot.devices.SmartDevice;

public interface ZoneController  extends SmartDevice {

}
