/*
 * Empty Response subtype for the person detection toggle; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetPersonDetectionEnableResponse extends Response {
}
