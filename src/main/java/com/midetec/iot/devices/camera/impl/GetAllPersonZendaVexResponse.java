/*
 * Declares a Response subtype that adds no fields of its own.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class GetAllPersonZendaVexResponse extends Response {
}
