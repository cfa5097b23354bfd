/*
 * Empty Response subtype for the playback download setting; no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetDownloadPlaybackResponse extends Response {
}
