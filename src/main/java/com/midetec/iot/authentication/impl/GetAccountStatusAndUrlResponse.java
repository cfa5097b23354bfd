/*
 * App server response giving an account's app server URL plus three integer status values, read
 * back through plain getters and setters.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.tplink.appserver.impl.AppServerResponse;

public class GetAccountStatusAndUrlResponse extends AppServerResponse {
    /**
     * App Server URL.
     */
    private String appServerUrl;
    /**
     * These are boxed Integers, so each stays null until set, which lets callers tell an unset
     * value from zero.
     */
    private Integer deletePending;
    private Integer lockedMinutes;
    private Integer status;

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public Integer getDeletePending() {
        return this.deletePending;
    }

    public void setDeletePending(Integer deletePending) {
        this.deletePending = deletePending;
    }

    public Integer getLockedMinutes() {
        return this.lockedMinutes;
    }

    public void setLockedMinutes(Integer lockedMinutes) {
        this.lockedMinutes = lockedMinutes;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
