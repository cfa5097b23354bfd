/*
 * Response to deleting one scheduled event, adding nothing to Response.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

public class DeleteScheduledEventResponse extends Response {
}
