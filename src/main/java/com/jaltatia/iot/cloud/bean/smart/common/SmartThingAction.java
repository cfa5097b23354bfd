/*
 * Describes one step of a smart action aimed at a single thing: which thing, what to call or set
 * on it, when, and the thing's hardware identity. A step can carry a service call, a desired state
 * map, or both, and the class does not require either one. A delay and an optional future action
 * let the step schedule a later state change. Every field is plain and mutable, with no checks on
 * set.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

import com.google.gson.annotations.JsonAdapter;
import com.jaltatia.iot.cloud.bean.common.MapJsonAdapter;
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams;

import java.util.Map;

/** The thing a smart action runs on: its thing name, the nickname it had and the service it calls. */
public class SmartThingAction {
    private String thingName;
    private String nickname;
    /**
     * Stays null unless set, and is stored apart from stateDesired.
     */
    private ThingServiceParams service;
    /** Map values go through MapJsonAdapter, as in SmartGroupAction. */
    @JsonAdapter(MapJsonAdapter.class)
    private Map<String, Object> stateDesired;
    /**
     * Boxed Integer, so a delay that was never given stays null rather than reading as an explicit
     * 0 seconds.
     */
    private Integer delaySeconds;
    /**
     * Holds its own delay and state map, kept apart from this step's delaySeconds and
     * stateDesired.
     */
    private SmartThingFutureAction futureAction;
    private String avatarUrl;
    /**
     * Primitive boolean, so it reads false when never set or absent from parsed input.
     */
    private boolean subThing;
    /**
     * category, deviceType, model, hwVer and fwVer describe the target thing as plain strings;
     * none is parsed or compared here.
     */
    private String category;
    private String deviceType;
    private String model;
    private String hwVer;
    private String fwVer;

    public String getThingName() {
        return thingName;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public ThingServiceParams getService() {
        return service;
    }

    public void setService(ThingServiceParams service) {
        this.service = service;
    }

    public Map<String, Object> getStateDesired() {
        return stateDesired;
    }

    /**
     * Keeps the caller's map itself rather than a copy, so later edits to that map show through
     * this action.
     */
    public void setStateDesired(Map<String, Object> stateDesired) {
        this.stateDesired = stateDesired;
    }
    public Integer getDelaySeconds() {
        return delaySeconds;
    }

    public void setDelaySeconds(Integer delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    public SmartThingFutureAction getFutureAction() {
        return futureAction;
    }

    public void setFutureAction(SmartThingFutureAction futureAction) {
        this.futureAction = futureAction;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isSubThing() {
        return subThing;
    }

    public void setSubThing(boolean subThing) {
        this.subThing = subThing;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getHwVer() {
        return hwVer;
    }

    public void setHwVer(String hwVer) {
        this.hwVer = hwVer;
    }

    public String getFwVer() {
        return fwVer;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }
}
