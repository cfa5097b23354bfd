/*
 * Response subclass that declares nothing beyond Response itself.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetRunToPresetResponse extends Response {
}
