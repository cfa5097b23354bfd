/*
 * Asks for a quota evaluation from three strings: country code, device model and sales channel. It
 * is filled through the setters or through the nested builder, whose build() copies all three
 * fields onto a new request. Nothing normalises or validates the strings, so any that are left out
 * stay null.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

public class EvaluateQuotaRequest extends Request {

    private String countryCode;

    private String deviceModel;

    private String salesChannel;
    /**
     * Returns a new, empty builder on each call, as anEvaluateQuotaRequest() does.
     */
    public static EvaluateQuotaRequestBuilder builder() {
        return new EvaluateQuotaRequestBuilder();
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    /**
     * A fixed method name that depends on none of the three inputs.
     */
    @Override
    public String getMethod() {
        return "evaluateQuota";
    }

    public String getSalesChannel() {
        return this.salesChannel;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setSalesChannel(String salesChannel) {
        this.salesChannel = salesChannel;
    }

    /**
     * Its private constructor means builders come only from the static factories; the fluent
     * setters can be chained in any order, and the last value set wins.
     */
    public static final class EvaluateQuotaRequestBuilder {
        private String countryCode;
        private String deviceModel;
        private String salesChannel;

        private EvaluateQuotaRequestBuilder() {
        }

        public static EvaluateQuotaRequestBuilder anEvaluateQuotaRequest() {
            return new EvaluateQuotaRequestBuilder();
        }

        /**
         * Produces a separate request each time, so reusing the builder with a different
         * countryCode leaves earlier requests as they were.
         */
        public EvaluateQuotaRequest build() {
            EvaluateQuotaRequest evaluateQuotaRequest = new EvaluateQuotaRequest();
            evaluateQuotaRequest.setSalesChannel(salesChannel);
            evaluateQuotaRequest.setDeviceModel(deviceModel);
            evaluateQuotaRequest.setCountryCode(countryCode);
            return evaluateQuotaRequest;
        }

        public EvaluateQuotaRequestBuilder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public EvaluateQuotaRequestBuilder deviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public EvaluateQuotaRequestBuilder salesChannel(String salesChannel) {
            this.salesChannel = salesChannel;
            return this;
        }
    }
}
