/*
 * Empty reply type; it adds no fields or behaviour to Response.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

public class OpenIOTNetworkEnrollmentResponse extends Response{
}
