/*
 * Adds no fields or methods to Response, so it carries only what Response holds.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class GetVideoLDCAttributeResponse extends Response {

}
