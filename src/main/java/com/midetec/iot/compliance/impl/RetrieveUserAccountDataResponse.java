/*
 * Result of a user data retrieval request: a compliance record ID, a correlation ID and a URL,
 * added to the inherited Response fields. Each stays null until its setter is called.
 */
package com.midetec.iot.compliance.impl;

import com.midetec.iot.common.Response;

public class RetrieveUserAccountDataResponse extends Response {

    private String complianceRecordId;
    private String correlationId;
    private String url;

    public String getComplianceRecordId() {
        return complianceRecordId;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public String getUrl() {
        return url;
    }

    public void setComplianceRecordId(String complianceRecordId) {
        this.complianceRecordId = complianceRecordId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
