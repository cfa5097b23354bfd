/*
 * Empty Response subtype for the day/night mode setting; no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetDayNightModeResponse extends Response {
}
