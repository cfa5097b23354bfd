/*
 * Declares no members; it only gives this reply a distinct Response type.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Response;

public class LogoutResponse extends Response {
}
