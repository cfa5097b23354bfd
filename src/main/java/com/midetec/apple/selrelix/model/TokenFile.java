/*
 * Holds one token file record as a mutable bean: the ppid and request id it belongs to, its own
 * id, a file name and URL, a TokenFileStatus, a retryDownloadAfter time and audit times. There is
 * no logic; setters store values as given, so any field may be null.
 */
package com.midetec.apple.selrelix.model;

import java.util.Date;

public class TokenFile {

    private String ppid;
    private String requestId;
    private String id;
    private String fileName;
    private String url;
    /**
     * enum: [PROCESSED, RETRY_DOWNLOAD, INITIAL]
     */
    private TokenFileStatus status;
    /**
     * Changed independently of status; setStatus neither sets nor clears it, so a RETRY_DOWNLOAD
     * status can sit beside a null time.
     */
    private java.util.Date retryDownloadAfter;
    private java.util.Date createdOn;
    private java.util.Date updatedOn;

    public Date getCreatedOn() {
        return createdOn;
    }

    public String getFileName() {
        return fileName;
    }

    public String getId() {
        return id;
    }

    public String getPpid() {
        return ppid;
    }

    public String getRequestId() {
        return requestId;
    }

    public Date getRetryDownloadAfter() {
        return retryDownloadAfter;
    }

    public TokenFileStatus getStatus() {
        return status;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public String getUrl() {
        return url;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRetryDownloadAfter(Date retryDownloadAfter) {
        this.retryDownloadAfter = retryDownloadAfter;
    }

    /**
     * Stores the status without touching updatedOn, so callers that track change times set that
     * separately.
     */
    public void setStatus(TokenFileStatus status) {
        this.status = status;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
