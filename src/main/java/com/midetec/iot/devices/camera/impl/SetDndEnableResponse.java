/*
 * Empty Response subtype for the do-not-disturb toggle; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetDndEnableResponse extends Response {
}
