/*
 * Response type for setLockState, adding no fields beyond the base response.
 */
package com.midetec.iot.devices.lock.impl;

import com.midetec.iot.common.Response;

public class SetLockStateResponse extends Response {
}
