/*
 * Reply type that extends SmartPlugResponse and adds no fields of its own.
 */
package com.midetec.iot.devices.smartplug.impl;

public class SetPowerConsumptionResponse extends SmartPlugResponse {
}
