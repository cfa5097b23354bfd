/*
 * Response holding a status code, an app server URL, a lockedMinutes count and a deletePending
 * value. Every field is a boxed type, so each one stays null when the reply omits it, and callers
 * must check before unboxing.
 */
package com.midetec.tplink.appserver.impl;

public class GetAccountStatusAndUrlResponse extends AppServerResponse {
    private Integer status;
    private String appServerUrl;
    private Integer lockedMinutes;
    private Integer deletePending;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public Integer getLockedMinutes() {
        return lockedMinutes;
    }

    public void setLockedMinutes(Integer lockedMinutes) {
        this.lockedMinutes = lockedMinutes;
    }

    public Integer getDeletePending() {
        return deletePending;
    }

    public void setDeletePending(Integer deletePending) {
        this.deletePending = deletePending;
    }
}
