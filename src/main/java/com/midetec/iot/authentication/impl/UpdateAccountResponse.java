/*
 * Response subclass with no fields of its own beyond those Response declares.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

public class UpdateAccountResponse extends Response {
}
