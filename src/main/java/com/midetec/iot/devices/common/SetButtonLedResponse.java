/*
 * Empty subclass of Response; every field and method comes from Response.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

public class SetButtonLedResponse extends Response {
}
