/*
 * Empty reply type for login credentials that adds nothing to the base Response.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Response;

public class SetLoginCredentialsResponse extends Response
{
}
