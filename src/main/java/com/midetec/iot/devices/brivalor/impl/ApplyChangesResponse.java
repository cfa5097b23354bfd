/*
 * Declares no members; every field and behaviour comes from the Response base.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Response;

public class ApplyChangesResponse extends Response {
}
