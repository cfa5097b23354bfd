/*
 * Response subtype for setPowerConsumption with no fields beyond Response.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Response;

public class SetPowerConsumptionResponse extends Response {
}
