/*
 * Response type with no members of its own beyond those of Response.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;

public class UpdateDeviceAliasResponse extends Response {
}
