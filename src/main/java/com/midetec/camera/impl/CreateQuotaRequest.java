/*
 * Describes a quota to create under a configKey, with snapshot time, video time and video size
 * limits. It can be filled through the setters or the nested builder, whose build() copies all
 * four fields onto a new request. The values are neither checked nor defaulted, so unset limits
 * stay null; the configKey field has the same name and type as the one DeleteQuotaRequest carries.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

public class CreateQuotaRequest extends Request {

    private String configKey;

    private Long snapshotTimeLimit;

    private Long videoSizeLimit;

    private Long videoTimeLimit;
    /**
     * Returns a new, empty builder, as aCreateQuotaRequest() does.
     */
    public static CreateQuotaRequestBuilder builder() {
        return new CreateQuotaRequestBuilder();
    }

    public String getConfigKey() {
        return this.configKey;
    }

    /**
     * A fixed method name that is independent of the configKey and limits.
     */
    @Override
    public String getMethod() {
        return "createQuota";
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

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public void setSnapshotTimeLimit(Long snapshotTimeLimit) {
        this.snapshotTimeLimit = snapshotTimeLimit;
    }

    public void setVideoSizeLimit(Long videoSizeLimit) {
        this.videoSizeLimit = videoSizeLimit;
    }

    public void setVideoTimeLimit(Long videoTimeLimit) {
        this.videoTimeLimit = videoTimeLimit;
    }

    /**
     * The private constructor leaves the static factories as the only way to obtain a builder; the
     * fluent setters may be chained in any order.
     */
    public static final class CreateQuotaRequestBuilder {
        private String configKey;
        private Long snapshotTimeLimit;
        private Long videoSizeLimit;
        private Long videoTimeLimit;

        private CreateQuotaRequestBuilder() {
        }

        public static CreateQuotaRequestBuilder aCreateQuotaRequest() {
            return new CreateQuotaRequestBuilder();
        }

        /**
         * A new request is made on every call, so a builder can be reused; for example, setting
         * configKey and videoTimeLimit only gives a request whose snapshotTimeLimit and
         * videoSizeLimit are null.
         */
        public CreateQuotaRequest build() {
            CreateQuotaRequest createQuotaRequest = new CreateQuotaRequest();
            createQuotaRequest.setConfigKey(configKey);
            createQuotaRequest.setSnapshotTimeLimit(snapshotTimeLimit);
            createQuotaRequest.setVideoTimeLimit(videoTimeLimit);
            createQuotaRequest.setVideoSizeLimit(videoSizeLimit);
            return createQuotaRequest;
        }

        public CreateQuotaRequestBuilder configKey(String configKey) {
            this.configKey = configKey;
            return this;
        }

        public CreateQuotaRequestBuilder snapshotTimeLimit(Long snapshotTimeLimit) {
            this.snapshotTimeLimit = snapshotTimeLimit;
            return this;
        }

        public CreateQuotaRequestBuilder videoSizeLimit(Long videoSizeLimit) {
            this.videoSizeLimit = videoSizeLimit;
            return this;
        }

        public CreateQuotaRequestBuilder videoTimeLimit(Long videoTimeLimit) {
            this.videoTimeLimit = videoTimeLimit;
            return this;
        }
    }
}
