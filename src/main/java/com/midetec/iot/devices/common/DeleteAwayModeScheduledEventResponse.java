/*
 * Response to deleting one away-mode scheduled event, with no extra fields.
 */
package com.midetec.iot.devices.common;

public class DeleteAwayModeScheduledEventResponse extends DeleteScheduledEventResponse {
}
