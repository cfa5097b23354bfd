/*
 * Empty Response subtype for pausing playback; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetPausePlaybackResponse extends Response {
}
