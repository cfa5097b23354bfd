/*
 * Names the individual features a device can offer, used as the values of the capability table.
 */
package com.midetec.factory.device.common;

public enum DeviceCapabilitiesType {
    TURN_ON, TURN_OFF, TURN_ON_OFF, BRIGHTNESS, COLOR, COLOR_TEMPERATURE, SCENE, CAMERA_STREAM
}
