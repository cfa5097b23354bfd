/*
 * Declares nothing of its own; any data an instance holds comes from Response alone.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

public class GetScreenAccessPinResponse extends Response {
}
