/*
 * Declares a public interface that defines no constants or methods.
 */
package com.midetec.device.capability.deviceTypes;

public interface DeviceTypesConstants {
}
