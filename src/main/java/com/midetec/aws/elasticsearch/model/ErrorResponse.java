/*
 * Top-level error body bound by Gson. BasicSearchResponse.getErrorMessage reads causedBy first,
 * then the first rootCause entry, then type and reason.
 */
package com.midetec.aws.elasticsearch.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorResponse {

    /**
     * May be null or empty when the JSON lacks root_cause; getErrorMessage checks both before
     * taking entry 0.
     */
    @SerializedName("root_cause")
    private List<Error> rootCause;

    private String type;

    private String reason;

    /**
     * Kept for callers but never read by getErrorMessage.
     */
    private String phase;

    /**
     * Boxed Boolean, so a missing key stays null rather than false.
     */
    private Boolean grouped;

    @SerializedName("caused_by")
    private Error causedBy;

    public List<Error> getRootCause() {
        return rootCause;
    }

    public void setRootCause(
            List<Error> rootCause) {
        this.rootCause = rootCause;
    }

    public String getType() {
        return type;
    }

    public void setType(
            String type) {
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(
            String reason) {
        this.reason = reason;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(
            String phase) {
        this.phase = phase;
    }

    public Boolean getGrouped() {
        return grouped;
    }

    public void setGrouped(
            Boolean grouped) {
        this.grouped = grouped;
    }

    public Error getCausedBy() {
        return causedBy;
    }

    public void setCausedBy(
            Error causedBy) {
        this.causedBy = causedBy;
    }
}
