package com.midetec.iot.devices.dimmable.impl;

import com.midetec.iot.common.Response;

/**
 * Response for setPercentage that adds nothing to the base Response.
 */
public class SetPercentageResponse extends Response {

}
