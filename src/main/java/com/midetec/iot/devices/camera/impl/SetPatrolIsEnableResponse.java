/*
 * Empty Response subtype for the patrol toggle; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetPatrolIsEnableResponse extends Response {
}
