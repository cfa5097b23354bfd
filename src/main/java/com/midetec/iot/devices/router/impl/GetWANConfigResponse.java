/*
 * Adds no fields or methods to Response, so it holds only what that class defines.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

public class GetWANConfigResponse extends Response {
}
