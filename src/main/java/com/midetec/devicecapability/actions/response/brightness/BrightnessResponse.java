/*
 * Carries no data, since ActionResponse, its only supertype, declares no members.
 */
package com.midetec.devicecapability.actions.response.brightness;

import com.midetec.devicecapability.actions.response.ActionResponse;

public class BrightnessResponse extends ActionResponse {
}
