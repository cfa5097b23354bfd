/*
 * Holds the inputs for a createActivity call: account, device and event identifiers, an activity
 * type, an optional Image snapshot and a flag about the activity center. It is filled either
 * through the setters or through the nested builder, whose build() copies all seven builder fields
 * onto a new request. Nothing here validates the values, and any field left unset stays null.
 */
package com.midetec.camera.impl;

import com.midetec.common.media.Image;
import com.midetec.iot.common.Request;

/**
 * Request to create the activity for the device <deviceId> with the eventId <eventId>
 */
public class CreateActivityRequest extends Request {

    private Long accountId;

    private String activityType;

    private String deviceId;

    private String deviceModel;

    private String eventId;

    /**
     * Both the setter and the builder store the given Image reference as is, so the request and
     * the caller share the same Image object.
     */
    private Image snapshot;

    private Boolean updateActivityCenter;
    /**
     * Each call returns a separate, empty builder, just as aCreateActivityRequest() does.
     */
    public static CreateActivityRequestBuilder builder() {
        return new CreateActivityRequestBuilder();
    }

    public Long getAccountId() {
        return this.accountId;
    }

    public String getActivityType() {
        return this.activityType;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getEventId() {
        return this.eventId;
    }

    /**
     * A fixed method name that is the same for every instance, whatever its fields hold.
     */
    @Override
    public String getMethod() {
        return "createActivity";
    }

    public Image getSnapshot() {
        return this.snapshot;
    }

    public Boolean getUpdateActivityCenter() {
        return this.updateActivityCenter;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setSnapshot(Image snapshot) {
        this.snapshot = snapshot;
    }

    public void setUpdateActivityCenter(Boolean updateActivityCenter) {
        this.updateActivityCenter = updateActivityCenter;
    }

    /**
     * Collects values across chained calls and touches no request until build(); its private
     * constructor leaves the two static factories as the only way in.
     */
    public static final class CreateActivityRequestBuilder {
        private Long accountId;
        private String activityType;
        private String deviceId;
        private String deviceModel;
        private String eventId;
        private Image snapshot;
        private Boolean updateActivityCenter;

        private CreateActivityRequestBuilder() {
        }

        public static CreateActivityRequestBuilder aCreateActivityRequest() {
            return new CreateActivityRequestBuilder();
        }

        public CreateActivityRequestBuilder accountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public CreateActivityRequestBuilder activityType(String activityType) {
            this.activityType = activityType;
            return this;
        }

        /**
         * Builds a fresh request each time and copies every builder field, null ones included, so
         * a builder can be reused without affecting requests already built.
         */
        public CreateActivityRequest build() {
            CreateActivityRequest createActivityRequest = new CreateActivityRequest();
            createActivityRequest.setEventId(eventId);
            createActivityRequest.setDeviceId(deviceId);
            createActivityRequest.setActivityType(activityType);
            createActivityRequest.setAccountId(accountId);
            createActivityRequest.setDeviceModel(deviceModel);
            createActivityRequest.setUpdateActivityCenter(updateActivityCenter);
            createActivityRequest.setSnapshot(snapshot);
            return createActivityRequest;
        }

        public CreateActivityRequestBuilder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public CreateActivityRequestBuilder deviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public CreateActivityRequestBuilder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public CreateActivityRequestBuilder snapshot(Image snapshot) {
            this.snapshot = snapshot;
            return this;
        }

        public CreateActivityRequestBuilder updateActivityCenter(Boolean updateActivityCenter) {
            this.updateActivityCenter = updateActivityCenter;
            return this;
        }
    }
}
