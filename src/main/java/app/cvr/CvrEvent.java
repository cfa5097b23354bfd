/*
 * Holds one recorded event span, made of a start time, an end time and a trigger type, with
 * equality based on all three fields. The start time is set only in the constructor, while the end
 * time and trigger type can be changed later.
 */
package app.cvr;

import com.midetec.iot.devices.camera.impl.EventTriggerType;

public final class CvrEvent {
    private long startTime;
    private long endTime;
    private EventTriggerType eventTriggerType;

    public CvrEvent(long startTime, long endTime, EventTriggerType eventTriggerType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.eventTriggerType = eventTriggerType;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final EventTriggerType getEventTriggerType() {
        return this.eventTriggerType;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setEventTriggerType(EventTriggerType eventTriggerType) {
        this.eventTriggerType = eventTriggerType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CvrEvent)) {
            return false;
        }
        CvrEvent cvrEvent = (CvrEvent) obj;
        if (this.startTime != cvrEvent.startTime) {
            return false;
        }
        if (this.endTime != cvrEvent.endTime) {
            return false;
        }
        // Trigger types compare by reference, so two events with null types are equal here.
        return this.eventTriggerType == cvrEvent.eventTriggerType;
    }

    public int hashCode() {
        // Combines the fields with the usual multiplier of 31, matching equals; for example, start
        // 1, end 2 and a null type give (1*31+2)*31+0 = 1023. Changing the end time or type after
        // putting the event in a hash-based collection changes this value.
        int hashCode = (((Long.hashCode(this.startTime) * 31) + Long.hashCode(this.endTime)) * 31) + (this.eventTriggerType == null ? 0 : this.eventTriggerType.hashCode());
        return hashCode;
    }

    public String toString() {
        return "CVREvent(startTime=" + this.startTime + ", endTime=" + this.endTime + ", eventTriggerType=" + this.eventTriggerType + ")";
    }
}
