/*
 * Holds the parameters of a listActivities request: event ids, an account id, and flags for
 * whether snapshots and video are wanted. Values go in through setters or through the nested
 * Builder, whose build() creates a new request and copies all four fields through the setters.
 * Every field is a reference type and stays null if never set.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

import java.util.List;

public class ListActivitiesRequest extends Request {
    /**
     * The setter and the builder store the given list reference, not a copy, so later changes to
     * that list show through this request.
     */
    private List<String> eventIds;
    private Long accountId;
    private Boolean returnSnapshot;
    private Boolean returnVideo;

    public static Builder builder() {
        return new Builder();
    }

    public Long getAccountId() {
        return accountId;
    }

    public List<String> getEventIds() {
        return eventIds;
    }

    @Override
    public String getMethod() {
        return "listActivities";
    }

    public Boolean getReturnSnapshot() {
        return returnSnapshot;
    }

    public Boolean getReturnVideo() {
        return returnVideo;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setEventIds(List<String> eventIds) {
        this.eventIds = eventIds;
    }

    public void setReturnSnapshot(Boolean returnSnapshot) {
        this.returnSnapshot = returnSnapshot;
    }

    public void setReturnVideo(Boolean returnVideo) {
        this.returnVideo = returnVideo;
    }

    /**
     * The private constructor makes builder() the only way to get one.
     */
    public static final class Builder {
        private List<String> eventIds;
        private Long accountId;
        private Boolean returnSnapshot;
        private Boolean returnVideo;

        private Builder() {
        }

        public Builder accountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * Each call makes a new request, but all requests built from one builder share the same
         * eventIds list object.
         */
        public ListActivitiesRequest build() {
            ListActivitiesRequest listActivitiesRequest = new ListActivitiesRequest();
            listActivitiesRequest.setAccountId(accountId);
            listActivitiesRequest.setEventIds(eventIds);
            listActivitiesRequest.setReturnSnapshot(returnSnapshot);
            listActivitiesRequest.setReturnVideo(returnVideo);
            return listActivitiesRequest;
        }

        public Builder eventIds(List<String> eventIds) {
            this.eventIds = eventIds;
            return this;
        }

        public Builder returnSnapshot(Boolean returnSnapshot) {
            this.returnSnapshot = returnSnapshot;
            return this;
        }

        public Builder returnVideo(Boolean returnVideo) {
            this.returnVideo = returnVideo;
            return this;
        }
    }
}
