/*
 * Marker type that places remote controls under SmartDevice and adds no methods.
 */
package com.midetec.iot.devices.remotecontrol;

import com.midetec.iot.devices.SmartDevice;

public interface RemoteControl extends SmartDevice {
}
