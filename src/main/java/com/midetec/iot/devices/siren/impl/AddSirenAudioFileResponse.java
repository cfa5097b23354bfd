/*
 * Response type for `addSirenAudioFile`, declaring no members of its own.
 */
package com.midetec.iot.devices.siren.impl;

import com.midetec.iot.common.Response;

public class AddSirenAudioFileResponse extends Response {
}
