/*
 * Response type with no fields or methods of its own beyond those inherited from Response.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;

public class RegisterAppleSelrelixTokenResponse extends Response {

}
