/*
 * Declares no fields of its own, so only inherited Response state is carried.
 */
package com.midetec.device.groups.impl;

import com.midetec.iot.common.Response;

public class DeleteDeviceGroupResponse extends Response {

}
