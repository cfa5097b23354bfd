/*
 * Empty Response subtype for the person ZendaVex setting; declares no fields.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetPersonZendaVexResponse extends Response {
}
