/*
 * Response type for setSlotsInfo, adding nothing to Response.
 */
package com.midetec.iot.devices.slot.impl;

import com.midetec.iot.common.Response;

public class SetSlotsInfoResponse extends Response
{
}
