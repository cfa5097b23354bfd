/*
 * Carries a user's canary state for one service: whether the user is in the canary group, the last
 * events recorded on the cloud and app sides, and whether rollback is allowed. Implementing
 * Serializable lets instances be written with Java serialization.
 */
package com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CanaryUserInfo implements Serializable {

    /**
     * An event type of user
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
        String ACTION_SHOW = "action_show";
        String ACTION_CLICK = "action_click";
        String ACTION_DENY = "action_deny";
        String ACTION_DONE = "action_done";
    }

    private String lastCloudEvent;
    private String lastAppEvent;
    private boolean isCanaryUser;
    private String serviceId;
    /**
     * Starts as true, and no setter is shown, so it stays true unless changed by other means.
     */
    private boolean rollbackable = true;

    public String getLastAppEvent() {
        return lastAppEvent;
    }

    public String getLastCloudEvent() {
        return lastCloudEvent;
    }

    public String getServiceId() {
        return serviceId;
    }

    public boolean isCanaryUser() {
        return isCanaryUser;
    }

    public boolean isRollbackable() {
        return rollbackable;
    }

    /**
     * The field is named isCanaryUser, but the accessor pair isCanaryUser and setCanaryUser
     * follows JavaBean naming for a boolean property called canaryUser.
     */
    public void setCanaryUser(boolean canaryUser) {
        isCanaryUser = canaryUser;
    }

    public void setLastAppEvent(String lastAppEvent) {
        this.lastAppEvent = lastAppEvent;
    }

    public void setLastCloudEvent(String lastCloudEvent) {
        this.lastCloudEvent = lastCloudEvent;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
