/*
 * Result of an account deletion request, holding a compliance record ID and a correlation ID on
 * top of what the inherited Response carries. Both stay null until their setters are called.
 */
package com.midetec.iot.compliance.impl;

import com.midetec.iot.common.Response;

public class DeleteUserAccountResponse extends Response {

    private String complianceRecordId;
    private String correlationId;

    public String getComplianceRecordId() {
        return complianceRecordId;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setComplianceRecordId(String complianceRecordId) {
        this.complianceRecordId = complianceRecordId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }
}
