/*
 * Empty Response subtype for the chime setting; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetChimeResponse extends Response {
}
