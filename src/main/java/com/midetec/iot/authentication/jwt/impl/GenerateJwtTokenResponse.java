/*
 * Response subclass that declares no fields or methods of its own.
 */
package com.midetec.iot.authentication.jwt.impl;

import com.midetec.iot.common.Response;

public class GenerateJwtTokenResponse extends Response {
}
