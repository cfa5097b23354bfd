/*
 * Request for the "updateTplinkVideoFileAnalyticsState" method carrying an account id, a job id,
 * an event id, a TplinkVideoAnalyticsResult and a timestamp. It is filled either through setters
 * or through the nested Builder, which can only be obtained from builder() because its constructor
 * is private. Every field is a reference type, including the Long account id and timestamp, so
 * anything not supplied stays null rather than zero.
 */
package com.midetec.video.analytics.impl;

import com.midetec.iot.common.Request;
import com.midetec.video.algorithm.vae.model.tplink.TplinkVideoAnalyticsResult;

public class UpdateTplinkVideoFileAnalyticsStateRequest extends Request {

    private Long accountId;
    private String jobid;
    private String eventId;
    private TplinkVideoAnalyticsResult result;
    private Long timestamp;

    @Override
    public String getMethod() {
        return "updateTplinkVideoFileAnalyticsState";
    }

   public Long getAccountId() {
        return accountId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getJobid() {
        return jobid;
    }

    public TplinkVideoAnalyticsResult getResult() {
        return result;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public void setResult(TplinkVideoAnalyticsResult result) {
        this.result = result;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public static final class Builder {

        private Long accountId;
        private String jobid;
        private String eventId;
        private TplinkVideoAnalyticsResult result;
        private Long timestamp;

        private Builder() {
        }

        /**
         * Each of these builder methods stores one value and returns this, so calls chain:
         * builder().accountId(7L).jobid("j").build() gives a request with accountId 7, jobid "j"
         * and the other three fields null.
         */
        public Builder accountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * Copies all five builder values into a fresh request through its setters. The builder
         * keeps its values, so calling build again yields another request with the same contents.
         */
        public UpdateTplinkVideoFileAnalyticsStateRequest build() {
            UpdateTplinkVideoFileAnalyticsStateRequest obj = new UpdateTplinkVideoFileAnalyticsStateRequest();
            obj.setAccountId(accountId);
            obj.setJobid(jobid);
            obj.setEventId(eventId);
            obj.setResult(result);
            obj.setTimestamp(timestamp);
            return obj;
        }

        public Builder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder jobid(String jobid) {
            this.jobid = jobid;
            return this;
        }

        public Builder result(TplinkVideoAnalyticsResult result) {
            this.result = result;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}
