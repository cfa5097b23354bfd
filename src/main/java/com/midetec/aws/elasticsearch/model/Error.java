/*
 * Maps one error object from JSON through Gson, with snake_case keys bound by SerializedName.
 */
package com.midetec.aws.elasticsearch.model;

import com.google.gson.annotations.SerializedName;

public class Error {

    private String type;

    private String reason;

    @SerializedName("index_uuid")
    private String indexUuid;

    private String index;

    /**
     * Nested cause of the same type, so a chain of causes can be any depth; it stays null when the
     * JSON has no caused_by key.
     */
    @SerializedName("caused_by")
    private Error causedBy;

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

    public String getIndexUuid() {
        return indexUuid;
    }

    public void setIndexUuid(
            String indexUuid) {
        this.indexUuid = indexUuid;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(
            String index) {
        this.index = index;
    }

    public Error getCausedBy() {
        return causedBy;
    }

    public void setCausedBy(
            Error causedBy) {
        this.causedBy = causedBy;
    }

    /**
     * Shows only type and reason, so BasicSearchResponse.getErrorMessage never shows index,
     * indexUuid or the nested cause; a missing field prints as "null".
     */
    @Override
    public String toString() {
        return type + ": " + reason;
    }
}
