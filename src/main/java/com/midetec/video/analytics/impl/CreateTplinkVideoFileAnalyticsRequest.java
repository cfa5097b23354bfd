/*
 * Request for the "createTplinkVideoFileAnalytics" method holding an event id, a video file URL
 * and a retrieveToken flag. It can be filled with setters or through the nested Builder, which is
 * reachable only through builder() because the Builder constructor is private. build copies the
 * builder's three values into a new request, so one builder can produce several requests with the
 * same values, and any value never set stays null.
 */
package com.midetec.video.analytics.impl;

import com.midetec.iot.common.Request;

public class CreateTplinkVideoFileAnalyticsRequest extends Request {

    private String eventId;
    private String videoFileUrl;
    /**
     * Boxed Boolean, so null (never set) is distinct from false.
     */
    private Boolean retrieveToken;

    @Override
    public String getMethod() {
        return "createTplinkVideoFileAnalytics";
    }

    public String getEventId() {
        return eventId;
    }

    public Boolean getRetrieveToken() {
        return retrieveToken;
    }

    public String getVideoFileUrl() {
        return videoFileUrl;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setRetrieveToken(Boolean retrieveToken) {
        this.retrieveToken = retrieveToken;
    }

    public void setVideoFileUrl(String videoFileUrl) {
        this.videoFileUrl = videoFileUrl;
    }

    public static final class Builder {

        private String eventId;
        private String videoFileUrl;
        private Boolean retrieveToken;

        private Builder() {
        }

        public CreateTplinkVideoFileAnalyticsRequest build() {
            CreateTplinkVideoFileAnalyticsRequest obj = new CreateTplinkVideoFileAnalyticsRequest();
            obj.setEventId(eventId);
            obj.setVideoFileUrl(videoFileUrl);
            obj.setRetrieveToken(retrieveToken);
            return obj;
        }

        public Builder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder retrieveToken(Boolean retrieveToken) {
            this.retrieveToken = retrieveToken;
            return this;
        }

        public Builder videoFileUrl(String videoFileUrl) {
            this.videoFileUrl = videoFileUrl;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}
