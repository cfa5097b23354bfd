/*
 * Holds the device id, event id, image key and image URL for an "updateAnalyticsImage" call.
 * Instances can be filled through setters or put together with the nested builder, whose build()
 * copies its four values into a new request through those same setters. Nothing is validated, so
 * any value not given to the builder stays null on the result.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

public class UpdateAnalyticsImageRequest extends Request {
    private String deviceId;
    private String eventId;
    private String imageKey;
    private String imageUrl;

    /**
     * Keeps its own copies of the four values until build() runs; the private constructor limits
     * creation to the two static factories.
     */
    public static final class UpdateAnalyticsImageRequestBuilder {
        private String deviceId;
        private String eventId;
        private String imageKey;
        private String imageUrl;

        private UpdateAnalyticsImageRequestBuilder() {
        }

        /**
         * Gives the same result as the outer builder() method, a new, empty builder.
         */
        public static UpdateAnalyticsImageRequestBuilder anUpdateAnalyticsImageRequest() {
            return new UpdateAnalyticsImageRequestBuilder();
        }

        /**
         * Creates a new request on each call, so one builder can produce several independent
         * requests, and later builder changes do not affect requests already built.
         */
        public UpdateAnalyticsImageRequest build() {
            UpdateAnalyticsImageRequest updateAnalyticsImageRequest = new UpdateAnalyticsImageRequest();
            updateAnalyticsImageRequest.setDeviceId(this.deviceId);
            updateAnalyticsImageRequest.setEventId(this.eventId);
            updateAnalyticsImageRequest.setImageKey(this.imageKey);
            updateAnalyticsImageRequest.setImageUrl(this.imageUrl);
            return updateAnalyticsImageRequest;
        }

        public UpdateAnalyticsImageRequestBuilder deviceId(String str) {
            this.deviceId = str;
            return this;
        }

        public UpdateAnalyticsImageRequestBuilder eventId(String str) {
            this.eventId = str;
            return this;
        }

        public UpdateAnalyticsImageRequestBuilder imageKey(String str) {
            this.imageKey = str;
            return this;
        }

        public UpdateAnalyticsImageRequestBuilder imageUrl(String str) {
            this.imageUrl = str;
            return this;
        }
    }

    /**
     * Works because the enclosing class may call the nested builder's private constructor.
     */
    public static UpdateAnalyticsImageRequestBuilder builder() {
        return new UpdateAnalyticsImageRequestBuilder();
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getImageKey() {
        return this.imageKey;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * Returns the same fixed operation name for every instance.
     */
    @Override
    public String getMethod() {
        return "updateAnalyticsImage";
    }

    public void setDeviceId(String str) {
        this.deviceId = str;
    }

    public void setEventId(String str) {
        this.eventId = str;
    }

    public void setImageKey(String str) {
        this.imageKey = str;
    }

    public void setImageUrl(String str) {
        this.imageUrl = str;
    }
}
