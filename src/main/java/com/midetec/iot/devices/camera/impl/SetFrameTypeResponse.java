/*
 * Empty Response subtype for the frame type setting; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetFrameTypeResponse extends Response {
}
