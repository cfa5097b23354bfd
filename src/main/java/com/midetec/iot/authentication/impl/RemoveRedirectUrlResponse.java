/*
 * Response subclass with no members, relying entirely on what Response already declares.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

public class RemoveRedirectUrlResponse extends Response {
}
