/*
 * Empty Response subtype for the minimum trigger time; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetMinTriggerTimeResponse extends Response {
}
