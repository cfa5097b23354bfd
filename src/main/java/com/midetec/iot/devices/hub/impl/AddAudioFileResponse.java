/*
 * Response class registered for addAudioFile; adds nothing to Response.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Response;

public class AddAudioFileResponse extends Response {
}
