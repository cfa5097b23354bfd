/*
 * Declares no members and adds nothing to Response beyond its own type.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Response;

public class GetHighSpeedModeResponse extends Response {
}
