/*
 * Reply type for login; it adds nothing to Response.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

public class LoginResponse extends Response {

}
