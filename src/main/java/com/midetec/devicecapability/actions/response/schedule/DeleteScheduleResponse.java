/*
 * Carries no data, since ActionResponse, its only supertype, declares no members.
 */
package com.midetec.devicecapability.actions.response.schedule;

import com.midetec.devicecapability.actions.response.ActionResponse;

public class DeleteScheduleResponse extends ActionResponse {
}
