/*
 * Marker type for window covers that adds nothing to the SmartDevice contract.
 */
package com.midetec.iot.devices.windowcover;

import com.midetec.iot.devices.SmartDevice;

public interface WindowCover extends SmartDevice {
}
