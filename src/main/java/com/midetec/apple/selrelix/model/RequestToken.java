/*
 * Holds the state of one token request as a mutable bean: the token counts asked for and allowed,
 * when and where a download is available, an error code and description, a retry count, a type, a
 * status and audit fields. It has no logic; setters store values as given, so any field may be
 * null, and nothing here ties one field's value to another's.
 */
package com.midetec.apple.selrelix.model;

import java.util.Date;

public class RequestToken {

    private String ppid;
    private String id;
    /**
     * Boxed Long, so both counts stay null until set; unboxing a null count into a long throws
     * NullPointerException.
     */
    private Long requestedTokenCount;
    private Long allowedTokenCount;
    private java.util.Date downloadAvailability;
    private String downloadUrl;
    private String errorCode;
    private String errorDescription;
    private String createdBy;
    /**
     * Boxed Integer that starts as null, not 0, so an expression such as retryCount + 1 on an
     * unset request throws NullPointerException.
     */
    private Integer retryCount;
    private String type;
    /**
     * Holds one of the four RequestTokenStatus values, or null before setStatus is called.
     */
    private RequestTokenStatus status;
    private java.util.Date createdOn;
    private java.util.Date updatedOn;

    public Long getAllowedTokenCount() {
        return allowedTokenCount;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    /**
     * Returns the stored Date object itself, not a copy, so changing it through the caller changes
     * this request too.
     */
    public Date getDownloadAvailability() {
        return downloadAvailability;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getId() {
        return id;
    }

    public String getPpid() {
        return ppid;
    }

    public Long getRequestedTokenCount() {
        return requestedTokenCount;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public RequestTokenStatus getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public void setAllowedTokenCount(Long allowedTokenCount) {
        this.allowedTokenCount = allowedTokenCount;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setDownloadAvailability(Date downloadAvailability) {
        this.downloadAvailability = downloadAvailability;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public void setRequestedTokenCount(Long requestedTokenCount) {
        this.requestedTokenCount = requestedTokenCount;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public void setStatus(RequestTokenStatus status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }
}
