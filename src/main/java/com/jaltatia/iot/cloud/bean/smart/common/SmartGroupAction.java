/*
 * Describes one action applied to a group: its id, display name and avatar, then either a desired
 * state map or a service call, plus a delay. Each three-argument constructor sets only one of
 * stateDesired or service and leaves the other null. Both constructors leave id null and
 * delaySeconds at 0.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

import com.jaltatia.iot.cloud.bean.common.MapJsonAdapter;
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams;

import java.util.Map;
import java.util.Objects;

import fs.MapUtils;
import com.google.gson.annotations.JsonAdapter;

public class SmartGroupAction {
    private String id;
    private String name;
    private String avatarUrl;
    /**
     * When Gson reads or writes this object, the map goes through MapJsonAdapter instead of Gson's
     * default map handling.
     */
    @JsonAdapter(MapJsonAdapter.class)
    private Map<String, Object> stateDesired;
    private ThingServiceParams service;
    /**
     * A primitive int, so it is 0 unless setDelaySeconds is called; no constructor takes a delay.
     */
    private int delaySeconds;

    public SmartGroupAction() {
    }

    public SmartGroupAction(String name, String avatarUrl, Map<String, Object> stateDesired) {
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.stateDesired = stateDesired;
    }

    public SmartGroupAction(String name, String avatarUrl, ThingServiceParams service) {
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.service = service;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmartGroupAction that = (SmartGroupAction) o;
        // delaySeconds is compared as an int and the state map through MapUtils.isEqual, while id,
        // name, avatarUrl and service use Objects.equals; hashCode combines the same six fields
        // through Objects.hash.
        return delaySeconds == that.delaySeconds && Objects.equals(id, that.id) && Objects.equals(name, that.name) && Objects.equals(avatarUrl, that.avatarUrl) && MapUtils.isEqual(stateDesired, that.stateDesired) && Objects.equals(service, that.service);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ThingServiceParams getService() {
        return service;
    }

    public Map<String, Object> getStateDesired() {
        return stateDesired;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, avatarUrl, stateDesired, service, delaySeconds);
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDelaySeconds(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setService(ThingServiceParams service) {
        this.service = service;
    }

    public void setStateDesired(Map<String, Object> stateDesired) {
        this.stateDesired = stateDesired;
    }
}
