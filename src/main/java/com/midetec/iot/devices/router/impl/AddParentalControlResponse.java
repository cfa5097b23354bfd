/*
 * Response subtype that adds no fields to what Response already carries.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

public class AddParentalControlResponse extends Response {
}
