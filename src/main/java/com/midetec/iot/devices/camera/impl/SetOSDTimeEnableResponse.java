/*
 * Empty Response subtype for the OSD time toggle; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetOSDTimeEnableResponse extends Response {
}
