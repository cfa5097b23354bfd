/*
 * Wraps one Schedule in an ActionRequest, set either directly or staged on a Builder. The
 * Builder's build() creates a new request on each call and passes the same Schedule reference it
 * holds, not a copy.
 */
package com.midetec.devicecapability.actions.request.schedule;

import com.midetec.devicecapability.actions.request.ActionRequest;
import com.midetec.iot.devices.common.Schedule;

public class UpdateScheduleRequest extends ActionRequest {

    private Schedule schedule;

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private Schedule schedule;

        private Builder() {
        }

        public Builder schedule(Schedule schedule) {
            this.schedule = schedule;
            return this;
        }

        /**
         * The Builder can be reused, and each call yields a separate request; a schedule never set
         * stays null.
         */
        public UpdateScheduleRequest build() {
            UpdateScheduleRequest updateScheduleRequest = new UpdateScheduleRequest();
            updateScheduleRequest.setSchedule(schedule);
            return updateScheduleRequest;
        }
    }

}
