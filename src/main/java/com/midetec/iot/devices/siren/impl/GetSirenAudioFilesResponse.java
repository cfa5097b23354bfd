/*
 * Response type for `getSirenAudioFiles`, declaring no members of its own.
 */
package com.midetec.iot.devices.siren.impl;

import com.midetec.iot.common.Response;

public class GetSirenAudioFilesResponse extends Response {
}
