/*
 * Response type with no fields of its own beyond those of Response.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

public class SetScheduleResponse extends Response {

}
