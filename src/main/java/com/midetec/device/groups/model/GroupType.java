/*
 * Enumerates the three kinds of area a DeviceGroup can represent.
 */
package com.midetec.device.groups.model;

public enum GroupType {

    region,
    room,
    zone;

}
