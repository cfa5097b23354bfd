/*
 * Empty reply for resetACLList that adds nothing to the base Response.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Response;

public class ResetACLListResponse extends Response
{
}
