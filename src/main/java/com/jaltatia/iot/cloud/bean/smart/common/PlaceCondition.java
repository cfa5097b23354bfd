/*
 * Describes a condition tied to a place: which place, which event, which terminals it covers and
 * how the setting applies. Equality and hashing cover all five fields, so two conditions match
 * only when every field matches.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

import java.util.List;
import java.util.Objects;

public class PlaceCondition {

    private String placeId;
    /**
     * The EventType annotation marks this field as meant to hold one of its constants, "ENTER" or
     * "EXIT"; the setter does not check this, so any string or null can be stored.
     */
    @EventType
    private String eventType;
    private PlaceInfo placeInfo;
    private List<String> terminalIds;
    /**
     * Starts as "EVERY_DEVICE", so two new instances that differ nowhere else compare equal;
     * calling setSettingType(null) replaces the default with null.
     */
    private String settingType = "EVERY_DEVICE";

    public PlaceCondition() {
    }

    /**
     * The terminalIds lists are compared in order, so the same ids in a different order make two
     * conditions unequal; placeInfo is compared through PlaceInfo's own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlaceCondition that = (PlaceCondition) o;
        return Objects.equals(placeId, that.placeId) && Objects.equals(eventType, that.eventType) && Objects.equals(settingType, that.settingType) && Objects.equals(terminalIds, that.terminalIds) && Objects.equals(placeInfo, that.placeInfo);
    }

    public String getEventType() {
        return eventType;
    }

    public String getPlaceId() {
        return placeId;
    }

    public PlaceInfo getPlaceInfo() {
        return placeInfo;
    }

    public String getSettingType() {
        return settingType;
    }

    public List<String> getTerminalIds() {
        return terminalIds;
    }

    @Override
    public int hashCode() {
        return Objects.hash(placeId, eventType, settingType, terminalIds, placeInfo);
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPlaceInfo(PlaceInfo placeInfo) {
        this.placeInfo = placeInfo;
    }

    public void setSettingType(String settingType) {
        this.settingType = settingType;
    }

    public void setTerminalIds(List<String> terminalIds) {
        this.terminalIds = terminalIds;
    }
}
