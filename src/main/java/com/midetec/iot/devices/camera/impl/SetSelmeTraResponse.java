/*
 * Empty Response subtype for SetSelmeTra; it declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetSelmeTraResponse extends Response {
}
