/*
 * Adds nothing to Response; it exists only as a distinct reply type.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class EditPresetResponse extends Response {

}
