/*
 * Request named "reportComplianceStatus" that carries the record and correlation IDs, module,
 * type, region, a ReportComplianceStatus and a message. Instances can be assembled with the nested
 * Builder: builder() returns a fresh Builder, each chained call stores one value and returns the
 * same Builder, and build() copies every stored value into a new request. The request's own
 * setters stay public, so a built request can still be changed afterward.
 */
package com.midetec.iot.compliance.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.compliance.model.ReportComplianceStatus;

public class ReportComplianceStatusRequest extends Request {

    private String complianceRecordId;
    private String correlationId;
    private String module;
    private String msg;
    private String region;
    private ReportComplianceStatus status;
    private String type;

    /**
     * The only way to obtain a Builder, because its constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getComplianceRecordId() {
        return complianceRecordId;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    @Override
    public String getMethod() {
        return "reportComplianceStatus";
    }

    public String getModule() {
        return module;
    }

    public String getMsg() {
        return msg;
    }

    public String getRegion() {
        return region;
    }

    public ReportComplianceStatus getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setComplianceRecordId(String complianceRecordId) {
        this.complianceRecordId = complianceRecordId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStatus(ReportComplianceStatus status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Mutable and never reset by build(), so one builder can produce several requests in turn. Any
     * value left unset comes out null on the request.
     */
    public static final class Builder {
        private String complianceRecordId;
        private String correlationId;
        private String module;
        private String msg;
        private String region;
        private ReportComplianceStatus status;
        private String type;

        private Builder() {
        }

        /**
         * Every call creates a new request. Requests built from the same builder still share the
         * same status object by reference.
         */
        public ReportComplianceStatusRequest build() {
            ReportComplianceStatusRequest reportComplianceStatusRequest = new ReportComplianceStatusRequest();
            reportComplianceStatusRequest.setComplianceRecordId(complianceRecordId);
            reportComplianceStatusRequest.setCorrelationId(correlationId);
            reportComplianceStatusRequest.setModule(module);
            reportComplianceStatusRequest.setType(type);
            reportComplianceStatusRequest.setRegion(region);
            reportComplianceStatusRequest.setStatus(status);
            reportComplianceStatusRequest.setMsg(msg);
            return reportComplianceStatusRequest;
        }

        public Builder complianceRecordId(String complianceRecordId) {
            this.complianceRecordId = complianceRecordId;
            return this;
        }

        public Builder correlationId(String correlationId) {
            this.correlationId = correlationId;
            return this;
        }

        public Builder module(String module) {
            this.module = module;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder region(String region) {
            this.region = region;
            return this;
        }

        public Builder status(ReportComplianceStatus status) {
            this.status = status;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }
    }
}
