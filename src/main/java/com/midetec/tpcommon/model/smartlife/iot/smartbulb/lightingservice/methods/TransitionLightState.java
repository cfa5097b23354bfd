/*
 * Method subclass with no fields of its own; only inherited Method fields apply.
 */
package com.midetec.tpcommon.model.smartlife.iot.smartbulb.lightingservice.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class TransitionLightState extends Method {
}
