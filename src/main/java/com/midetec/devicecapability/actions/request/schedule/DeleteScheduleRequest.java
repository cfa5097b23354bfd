/*
 * Carries one schedule id string as its only own field on an ActionRequest. The Builder stages the
 * id, and build() copies it into a fresh request through the setter.
 */
package com.midetec.devicecapability.actions.request.schedule;

import com.midetec.devicecapability.actions.request.ActionRequest;

public class DeleteScheduleRequest extends ActionRequest {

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
         * Nothing is validated, so a null or empty id passes through unchanged, and repeated calls
         * give separate requests.
         */
        public DeleteScheduleRequest build() {
            DeleteScheduleRequest deleteScheduleRequest = new DeleteScheduleRequest();
            deleteScheduleRequest.setScheduleId(scheduleId);
            return deleteScheduleRequest;
        }
    }

}
