/*
 * Empty Response subtype; it adds no fields or methods beyond those of Response.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;

public class DeleteFFSSessionResponse  extends Response {
}
