/*
 * Empty Response subtype for the playback connection reset; adds no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class ResetPlaybackConnectionResponse extends Response {
}
