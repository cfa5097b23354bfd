/*
 * Response type that adds no fields or methods to Response.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

public class ForgotPasswordResponse extends Response {
}
