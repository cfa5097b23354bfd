/*
 * Plain holder for an account-status reply: a server URL and three integer fields for
 * delete-pending, locked minutes and status. The boxed Integers stay null when never set, so
 * callers must check for null before unboxing.
 */
package com.midetec.tplink.appserver.internal;

public class GetAccountStatusAndUrlRes {
    private String appServerUrl;
    private Integer deletePending;
    private Integer lockedMinutes;
    private Integer status;

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public Integer getDeletePending() {
        return deletePending;
    }

    public Integer getLockedMinutes() {
        return lockedMinutes;
    }

    public Integer getStatus() {
        return status;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public void setDeletePending(Integer deletePending) {
        this.deletePending = deletePending;
    }

    public void setLockedMinutes(Integer lockedMinutes) {
        this.lockedMinutes = lockedMinutes;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
