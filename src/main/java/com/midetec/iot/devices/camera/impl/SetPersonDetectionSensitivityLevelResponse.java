/*
 * Empty Response subtype for person detection sensitivity; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetPersonDetectionSensitivityLevelResponse extends Response {
}
