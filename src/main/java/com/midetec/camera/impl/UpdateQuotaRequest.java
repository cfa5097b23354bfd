/*
 * Carries a config key plus three Long limits, for snapshot time, video size and video time, for
 * an "updateQuota" call. A request is filled either through setters or through the nested builder,
 * whose build() copies its values into a new instance by calling those setters. None of the limits
 * is checked for range or sign, so a negative or null limit passes through as given.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

public class UpdateQuotaRequest extends Request {
    private String configKey;
    private Long snapshotTimeLimit;
    private Long videoSizeLimit;
    private Long videoTimeLimit;

    /**
     * Keeps its own copy of each value until build() runs; the private constructor leaves the two
     * static factories as the only way to get a builder.
     */
    public static final class UpdateQuotaRequestBuilder {
        private String configKey;
        private Long snapshotTimeLimit;
        private Long videoSizeLimit;
        private Long videoTimeLimit;

        private UpdateQuotaRequestBuilder() {
        }

        public static UpdateQuotaRequestBuilder anUpdateQuotaRequest() {
            return new UpdateQuotaRequestBuilder();
        }

        /**
         * Sets the video time limit before the video size limit, but the setters do not depend on
         * each other, so the order has no effect; each call returns a new, independent request.
         */
        public UpdateQuotaRequest build() {
            UpdateQuotaRequest updateQuotaRequest = new UpdateQuotaRequest();
            updateQuotaRequest.setConfigKey(this.configKey);
            updateQuotaRequest.setSnapshotTimeLimit(this.snapshotTimeLimit);
            updateQuotaRequest.setVideoTimeLimit(this.videoTimeLimit);
            updateQuotaRequest.setVideoSizeLimit(this.videoSizeLimit);
            return updateQuotaRequest;
        }

        public UpdateQuotaRequestBuilder configKey(String str) {
            this.configKey = str;
            return this;
        }

        public UpdateQuotaRequestBuilder snapshotTimeLimit(Long l) {
            this.snapshotTimeLimit = l;
            return this;
        }

        public UpdateQuotaRequestBuilder videoSizeLimit(Long l) {
            this.videoSizeLimit = l;
            return this;
        }

        public UpdateQuotaRequestBuilder videoTimeLimit(Long l) {
            this.videoTimeLimit = l;
            return this;
        }
    }

    /**
     * Works because the enclosing class may call the nested builder's private constructor; it
     * returns the same kind of empty builder as anUpdateQuotaRequest().
     */
    public static UpdateQuotaRequestBuilder builder() {
        return new UpdateQuotaRequestBuilder();
    }

    public String getConfigKey() {
        return this.configKey;
    }

    /**
     * Returns the same fixed operation name for every instance.
     */
    @Override
    public String getMethod() {
        return "updateQuota";
    }

    public Long getSnapshotTimeLimit() {
        return this.snapshotTimeLimit;
    }

    public Long getVideoSizeLimit() {
        return this.videoSizeLimit;
    }

    public Long getVideoTimeLimit() {
        return this.videoTimeLimit;
    }

    public void setConfigKey(String str) {
        this.configKey = str;
    }

    public void setSnapshotTimeLimit(Long l) {
        this.snapshotTimeLimit = l;
    }

    public void setVideoSizeLimit(Long l) {
        this.videoSizeLimit = l;
    }

    public void setVideoTimeLimit(Long l) {
        this.videoTimeLimit = l;
    }
}
