/*
 * An empty class in the device factory package with no members.
 */
package com.midetec.factory.device;

public class DeviceModuleFactory {
}
