/*
 * Holds the state of a discovery entrance: its URL, whether it is enabled, whether there are new
 * messages and how many, and when it was last shown. Fields are plain and unchecked, so
 * hasNewMessage and newMessageCount are not kept in step.
 */
package com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam;

public class DiscoverEntranceResult {
    private String discoveryUrl;
    private boolean entranceEnable;
    private boolean hasNewMessage;
    private int newMessageCount;
    /**
     * A long defaulting to 0 when unset; this class does not fix the time unit.
     */
    private long lastShowTime;
    /**
     * Boxed Boolean, so unlike the other flags it can also be null, meaning never set.
     */
    private Boolean testUser;

    public String getDiscoveryUrl() {
        return discoveryUrl;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public int getNewMessageCount() {
        return newMessageCount;
    }

    public Boolean getTestUser() {
        return testUser;
    }

    public boolean isEntranceEnable() {
        return entranceEnable;
    }

    public boolean isHasNewMessage() {
        return hasNewMessage;
    }

    public void setDiscoveryUrl(String discoveryUrl) {
        this.discoveryUrl = discoveryUrl;
    }

    public void setEntranceEnable(boolean entranceEnable) {
        this.entranceEnable = entranceEnable;
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public void setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    public void setTestUser(Boolean testUser) {
        this.testUser = testUser;
    }
}
