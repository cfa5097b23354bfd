/*
 * Empty Response subtype for a generic enable setting; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetEnableResponse extends Response {
}
