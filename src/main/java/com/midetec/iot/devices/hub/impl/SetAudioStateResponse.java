/*
 * Empty response registered in the hub factory under setSirenState.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Response;

public class SetAudioStateResponse extends Response {
}
