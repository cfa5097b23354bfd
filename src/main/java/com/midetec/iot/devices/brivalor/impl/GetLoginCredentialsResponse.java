/*
 * Adds no members to Response, so it only gives the reply its own type.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Response;

public class GetLoginCredentialsResponse extends Response {
}
