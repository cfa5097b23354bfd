/*
 * Empty response registered in the hub factory under setSirenConfig.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Response;

public class SetAudioConfigResponse extends Response {
}
