/*
 * Response payload for "setAwayMode"; adds nothing to Response.
 */
package com.midetec.nest.impl;

import com.midetec.iot.common.Response;

public class SetAwayModeResponse extends Response {
}
