/*
 * Response that combines a RetrieveTokensStatus value with two strings, a requestId and a
 * downloadUrl. All three are separate fields that stay null until their setters run, and no method
 * here keeps them consistent with each other.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.apple.selrelix.model.RetrieveTokensStatus;
import com.midetec.iot.common.Response;

public class RetrieveTokensResponse extends Response {
    private RetrieveTokensStatus status;
    private String requestId;
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getRequestId() {
        return requestId;
    }

    public RetrieveTokensStatus getStatus() {
        return status;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatus(RetrieveTokensStatus status) {
        this.status = status;
    }

    /**
     * Nested class with only a private constructor and no other members, so no code outside
     * RetrieveTokensResponse can create an instance.
     */
    public static final class RetrieveTokensResponseBuilder {
        private RetrieveTokensResponseBuilder() {
        }
    }
}
