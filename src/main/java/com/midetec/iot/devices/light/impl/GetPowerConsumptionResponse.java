/*
 * Empty reply to the getPowerConsumption request; it adds no fields.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Response;

public class GetPowerConsumptionResponse extends Response {

}
