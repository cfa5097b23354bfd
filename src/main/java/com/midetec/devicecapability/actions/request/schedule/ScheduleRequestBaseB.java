/*
 * Declares an empty abstract class whose only supertype is Object.
 */
package com.midetec.devicecapability.actions.request.schedule;

public abstract class ScheduleRequestBaseB {
}
