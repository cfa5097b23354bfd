/*
 * Empty Response subtype for the CVR status setting; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetCVRStatusResponse extends Response {
}
