/*
 * Response type for account sync, adding nothing to the base Response.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

public class AccountSyncResponse extends Response {
}
