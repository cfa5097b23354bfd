/*
 * Response that reports a request's state as three separate values: a status string, a success
 * count and a map of error entries. Each value is null until it is set.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.Response;

import java.util.Map;

public class RetrieveRequestStatusResponse extends Response {
    private String requestStatus;
    /**
     * Because this is a boxed Long, it can be null when no count is set, rather than defaulting to
     * zero.
     */
    private Long successCount;
    /**
     * Each key maps to an array of strings. The map is stored and returned by reference, so any
     * change through either side is shared.
     */
    private Map<String, String[]> errorEntities;

    public Map<String, String[]> getErrorEntities() {
        return errorEntities;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public Long getSuccessCount() {
        return successCount;
    }

    public void setErrorEntities(Map<String, String[]> errorEntities) {
        this.errorEntities = errorEntities;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setSuccessCount(Long successCount) {
        this.successCount = successCount;
    }
}
