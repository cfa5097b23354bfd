/*
 * Response type that adds no fields or methods of its own to Response.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

public class AddRedirectUrlResponse extends Response {
}
