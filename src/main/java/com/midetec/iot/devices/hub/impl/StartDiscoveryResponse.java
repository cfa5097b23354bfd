/*
 * Empty response registered for startDiscovery; only inherited Response fields apply.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Response;

public class StartDiscoveryResponse extends Response {
}
