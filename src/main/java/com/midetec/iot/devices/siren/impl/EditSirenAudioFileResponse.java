/*
 * Response type for `editSirenAudioFile`, declaring no members of its own.
 */
package com.midetec.iot.devices.siren.impl;

import com.midetec.iot.common.Response;

public class EditSirenAudioFileResponse extends Response {
}
