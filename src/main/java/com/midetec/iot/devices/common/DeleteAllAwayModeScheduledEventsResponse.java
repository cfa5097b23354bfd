/*
 * Response to deleting all away-mode scheduled events, shaped like the general delete-all
 * response.
 */
package com.midetec.iot.devices.common;

public class DeleteAllAwayModeScheduledEventsResponse extends DeleteAllScheduledEventsResponse {
}
