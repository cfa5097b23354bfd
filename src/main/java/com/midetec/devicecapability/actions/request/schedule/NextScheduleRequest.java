/*
 * Adds no fields, so it carries only what ActionRequest declares.
 */
package com.midetec.devicecapability.actions.request.schedule;

import com.midetec.devicecapability.actions.request.ActionRequest;

public class NextScheduleRequest extends ActionRequest {

}
