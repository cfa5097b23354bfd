/*
 * Empty Response subtype for the baby cry sensitivity setting; no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetBabyCryDetectionSensitivityLevelResponse extends Response {
}
