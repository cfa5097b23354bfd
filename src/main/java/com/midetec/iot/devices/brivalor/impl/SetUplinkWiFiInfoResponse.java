/*
 * Empty reply for setUplinkWiFiInfo that adds nothing to the base Response.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Response;

public class SetUplinkWiFiInfoResponse extends Response
{
}
