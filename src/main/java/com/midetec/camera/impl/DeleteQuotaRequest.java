/*
 * Request for a deleteQuota call keyed only by configKey, filled through its setter or through a
 * builder whose build() copies that one field.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

public class DeleteQuotaRequest extends Request {

    private String configKey;
    public static DeleteQuotaRequestBuilder builder() {
        return new DeleteQuotaRequestBuilder();
    }

    public String getConfigKey() {
        return this.configKey;
    }

    @Override
    public String getMethod() {
        return "deleteQuota";
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public static final class DeleteQuotaRequestBuilder {
        private String configKey;

        private DeleteQuotaRequestBuilder() {
        }

        public static DeleteQuotaRequestBuilder aDeleteQuotaRequest() {
            return new DeleteQuotaRequestBuilder();
        }

        /**
         * Each call returns a new request, and configKey is null if it was never given to the
         * builder.
         */
        public DeleteQuotaRequest build() {
            DeleteQuotaRequest deleteQuotaRequest = new DeleteQuotaRequest();
            deleteQuotaRequest.setConfigKey(configKey);
            return deleteQuotaRequest;
        }

        public DeleteQuotaRequestBuilder configKey(String configKey) {
            this.configKey = configKey;
            return this;
        }
    }
}
