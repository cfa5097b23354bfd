/*
 * Module subclass that declares no fields or methods of its own.
 */
package com.midetec.tpcommon.model.smartlife.iot.smartbulb.lightingservice;

import com.midetec.tpcommon.model.smartlife.iot.Module;

public class LightingService extends Module {
}
