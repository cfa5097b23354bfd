/*
 * Response for removing a device from device groups; adds no fields to the base response.
 */
package com.midetec.devicegroups.impl;

import com.midetec.iot.common.Response;

public class DeleteDeviceFromDeviceGroupsResponse extends Response {
}
