/*
 * Empty Response subtype for enabling baby cry detection; no added fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetBabyCryDetectionEnableResponse extends Response {
}
