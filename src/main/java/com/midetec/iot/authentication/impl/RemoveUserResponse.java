/*
 * Response subclass that adds no fields of its own to those Response declares.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

public class RemoveUserResponse extends Response {
}
