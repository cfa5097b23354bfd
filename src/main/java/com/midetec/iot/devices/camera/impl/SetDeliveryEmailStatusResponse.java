/*
 * Empty Response subtype for the delivery email status; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetDeliveryEmailStatusResponse extends Response {

}
