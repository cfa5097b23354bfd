/*
 * Enumerates the kinds of platform and device tokens as lowercase constants.
 */
package com.midetec.iot.authentication;

public enum DeviceTokenType {
    platform_parent_device,
    platform_child_device,
    platform_device,
    device_token,
    parent_device_token
}
