/*
 * Empty Response subtype for the night vision mode; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetNightVisionModeResponse extends Response {
}
