/*
 * Empty Response subtype for the forced lamp time; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetForceLampTimeResponse extends Response {
}
