/*
 * Response subclass that declares nothing beyond the base Response.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

public class RegisterResponse extends Response {
}
