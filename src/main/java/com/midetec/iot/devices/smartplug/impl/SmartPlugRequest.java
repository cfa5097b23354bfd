/*
 * Abstract Request subtype that adds no fields or methods.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

public abstract class SmartPlugRequest extends Request {

}
