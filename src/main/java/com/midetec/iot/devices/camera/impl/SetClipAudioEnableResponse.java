/*
 * Empty Response subtype for the clip audio setting; no added fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetClipAudioEnableResponse extends Response {
}
