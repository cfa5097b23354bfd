/*
 * Response type for the setSirenConfig method, adding no fields to Response.
 */
package com.midetec.iot.devices.siren.impl;

import com.midetec.iot.common.Response;

public class SetSirenConfigResponse extends Response
{
}
