/*
 * Abstract Response subtype that adds no fields or methods.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;

public abstract class SmartPlugResponse extends Response {

}
