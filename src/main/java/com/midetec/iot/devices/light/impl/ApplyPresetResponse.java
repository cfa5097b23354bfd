/*
 * Empty reply type for applying a preset; it adds nothing to Response.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Response;

public class ApplyPresetResponse extends Response {

}
