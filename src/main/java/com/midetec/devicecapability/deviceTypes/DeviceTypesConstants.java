/*
 * Empty interface with no constants or methods, so implementing it adds nothing.
 */
package com.midetec.devicecapability.deviceTypes;

public interface DeviceTypesConstants
{
}
