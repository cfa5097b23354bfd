/*
 * Carries a schedule id string, the only data held by any response type here. It is set either
 * through the setter or through the Builder, whose build() copies the staged id into a new
 * response.
 */
package com.midetec.devicecapability.actions.response.schedule;

import com.midetec.devicecapability.actions.response.ActionResponse;

public class CreateScheduleResponse extends ActionResponse {

    private String scheduleId;

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private String scheduleId;

        private Builder() {
        }

        public Builder scheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
            return this;
        }

        /**
         * Nothing is checked, so an id never staged stays null, and each call returns a separate
         * response object.
         */
        public CreateScheduleResponse build() {
            CreateScheduleResponse createScheduleResponse = new CreateScheduleResponse();
            createScheduleResponse.setScheduleId(scheduleId);
            return createScheduleResponse;
        }
    }


}
