/*
 * Empty Response subtype for the SD card format call; no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetFormatSdCardResponse extends Response {
}
