/*
 * Reply type that extends SmartPlugResponse and declares no fields of its own.
 */
package com.midetec.iot.devices.smartplug.impl;

public class FlashFirmwareResponse extends SmartPlugResponse {
}
