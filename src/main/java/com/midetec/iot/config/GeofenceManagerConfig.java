/*
 * Holds the geofencing manager's switches and timings, bound from optional XML elements by Simple
 * XML. Each flag is a boxed Boolean and each period a boxed Integer, so an absent element leaves
 * null rather than false or 0, and the accessors pass values through without defaults.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class GeofenceManagerConfig {

    /**
     * Enables the first-event delay, and FirstEventProcessDelayInSeconds gives its length.
     */
    @Element(name = "DelayFirstEventProcess", required = false)
    private Boolean delayFirstEventProcess;

    @Element(name = "MultiplePeople", required = false)
    private Boolean multiplePeople;

    /**
     * A count of seconds stored as read; no conversion or lower bound is applied.
     */
    @Element(name = "FirstEventProcessDelayInSeconds", required = false)
    private Integer firstEventProcessDelayInSeconds;

    @Element(name = "RedundantNotificationDropped", required = false)
    private Boolean redundantNotificationDropped;

    /**
     * Switches throttling on, and NotificationThrottlePeroidInSeconds gives the period in seconds.
     */
    @Element(name = "NotificationThrottled", required = false)
    private Boolean notificationThrottled;

    /**
     * The XML tag must carry this exact spelling for the value to bind; any other spelling leaves
     * the field null.
     */
    @Element(name = "NotificationThrottlePeroidInSeconds", required = false)
    private Integer notificationThrottlePeroidInSeconds;

    public Boolean getDelayFirstEventProcess() {
        return delayFirstEventProcess;
    }

    public Integer getFirstEventProcessDelayInSeconds() {
        return firstEventProcessDelayInSeconds;
    }

    public Boolean getMultiplePeople() {
        return multiplePeople;
    }

    public Integer getNotificationThrottlePeroidInSeconds() {
        return notificationThrottlePeroidInSeconds;
    }

    public Boolean getNotificationThrottled() {
        return notificationThrottled;
    }

    public Boolean getRedundantNotificationDropped() {
        return redundantNotificationDropped;
    }

    public void setDelayFirstEventProcess(Boolean delayFirstEventProcess) {
        this.delayFirstEventProcess = delayFirstEventProcess;
    }

    public void setFirstEventProcessDelayInSeconds(Integer firstEventProcessDelayInSeconds) {
        this.firstEventProcessDelayInSeconds = firstEventProcessDelayInSeconds;
    }

    public void setMultiplePeople(Boolean multiplePeople) {
        this.multiplePeople = multiplePeople;
    }

    public void setNotificationThrottlePeroidInSeconds(Integer notificationThrottlePeroidInSeconds) {
        this.notificationThrottlePeroidInSeconds = notificationThrottlePeroidInSeconds;
    }

    public void setNotificationThrottled(Boolean notificationThrottled) {
        this.notificationThrottled = notificationThrottled;
    }

    public void setRedundantNotificationDropped(Boolean redundantNotificationDropped) {
        this.redundantNotificationDropped = redundantNotificationDropped;
    }

}
