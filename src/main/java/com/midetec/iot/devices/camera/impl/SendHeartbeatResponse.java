/*
 * Empty Response subtype for the heartbeat; declares no fields of its own.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SendHeartbeatResponse extends Response {
}
