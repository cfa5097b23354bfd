/*
 * Response type for setLocalPassword, adding no fields beyond those of Response.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

public class SetLocalPasswordResponse extends Response {
}
