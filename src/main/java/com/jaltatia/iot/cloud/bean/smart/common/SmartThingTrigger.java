/*
 * Holds one thing-based trigger of a smart: the thing's identity and hardware details, and what on
 * it should fire the smart. The firing condition sits in two separate fields: stateReported for
 * state comparisons and event for a raised event. The class lets both be set at once and checks
 * neither. Every field has a plain getter and setter, with no validation or derived value.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

import com.jaltatia.iot.cloud.bean.thing.params.ThingEventParams;

/** A thing that triggers a smart action: the thing as the cloud knows it, and the reported state or event it fires on. */
public class SmartThingTrigger {
    private String thingName;
    /**
     * Stored apart from thingName; the class never derives one from the other.
     */
    private String thingTriggerId;
    private String nickname;
    private String avatarUrl;
    /**
     * Primitive boolean, so false until set.
     */
    private boolean subThing;
    private String category;
    private String deviceType;
    private String model;
    private String hwVer;
    /**
     * Wraps the state condition list and the pending config; null until set.
     */
    private SmartThingStateReported stateReported;
    /**
     * Stored independently of stateReported, so a caller must decide which of the two to act on.
     */
    private ThingEventParams event;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public ThingEventParams getEvent() {
        return event;
    }

    public String getHwVer() {
        return hwVer;
    }

    public String getModel() {
        return model;
    }

    public String getNickname() {
        return nickname;
    }

    public SmartThingStateReported getStateReported() {
        return stateReported;
    }

    public String getThingName() {
        return thingName;
    }

    public String getThingTriggerId() {
        return thingTriggerId;
    }

    public boolean isSubThing() {
        return subThing;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEvent(ThingEventParams event) {
        this.event = event;
    }

    public void setHwVer(String hwVer) {
        this.hwVer = hwVer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStateReported(SmartThingStateReported stateReported) {
        this.stateReported = stateReported;
    }

    public void setSubThing(boolean subThing) {
        this.subThing = subThing;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }

    public void setThingTriggerId(String thingTriggerId) {
        this.thingTriggerId = thingTriggerId;
    }
}
