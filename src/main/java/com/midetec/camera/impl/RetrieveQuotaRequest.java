/*
 * Request for retrieveQuota keyed by one configKey string, set either through setConfigKey or
 * through the nested builder. Both builder() and aRetrieveQuotaRequest() return a fresh builder,
 * whose build() copies configKey into a new request.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

public class RetrieveQuotaRequest extends Request {
    private String configKey;

    public RetrieveQuotaRequest() {
    }

    public static RetrieveQuotaRequestBuilder builder() {
        return new RetrieveQuotaRequestBuilder();
    }

    public String getConfigKey() {
        return configKey;
    }

    @Override
    public String getMethod() {
        return "retrieveQuota";
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public static final class RetrieveQuotaRequestBuilder {
        private String configKey;

        private RetrieveQuotaRequestBuilder() {
        }

        public static RetrieveQuotaRequestBuilder aRetrieveQuotaRequest() {
            return new RetrieveQuotaRequestBuilder();
        }

        /**
         * Makes a new request on each call; if no configKey was given, the built request has a
         * null key and nothing here rejects it.
         */
        public RetrieveQuotaRequest build() {
            RetrieveQuotaRequest retrieveQuotaRequest = new RetrieveQuotaRequest();
            retrieveQuotaRequest.setConfigKey(configKey);
            return retrieveQuotaRequest;
        }

        public RetrieveQuotaRequestBuilder configKey(String configKey) {
            this.configKey = configKey;
            return this;
        }
    }
}
