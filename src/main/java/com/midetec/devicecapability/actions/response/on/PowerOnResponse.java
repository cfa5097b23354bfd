/*
 * Carries no data, since ActionResponse, its only supertype, declares no members.
 */
package com.midetec.devicecapability.actions.response.on;

import com.midetec.devicecapability.actions.response.ActionResponse;

public class PowerOnResponse extends ActionResponse {
}
