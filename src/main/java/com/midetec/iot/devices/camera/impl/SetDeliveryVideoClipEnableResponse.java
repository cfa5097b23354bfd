/*
 * Empty Response subtype for the delivery video clip setting; no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetDeliveryVideoClipEnableResponse extends Response {

}
