/*
 * Empty Response subtype for the mic configuration; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetMicConfigResponse extends Response {
}
