/*
 * Empty reply for the pulse effect request; it adds no fields.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Response;

public class ApplyPulseEffectResponse extends Response {

}
