/*
 * Reply type for logout; it adds nothing to Response.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

public class LogoutResponse extends Response {

}
