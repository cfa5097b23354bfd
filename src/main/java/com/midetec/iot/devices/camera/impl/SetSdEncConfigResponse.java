/*
 * Response subclass that adds no fields or behaviour of its own.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetSdEncConfigResponse extends Response {
}
