/*
 * Response for logout that adds no fields to those Response already declares.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

public class LogoutResponse extends Response {

}
