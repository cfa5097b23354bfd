/*
 * Plain data holder with no logic of its own. The id, thingNames and syncSmartControl fields have
 * getters but no setters, and groupType has a setter but no getter, so this class never both
 * writes and reads those fields. Each getter returns the stored object itself, so changing a
 * returned list or map changes this group.
 */
package com.jaltatia.iot.cloud.bean.group.common;

import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

/**
 * A device group as the group service holds it: name, avatar, place, member things and the
 * state desired for them.
 */
public class GroupInfo {

    private String id;
    private String name;
    private String avatarUrl;
    private String familyId;
    private String roomId;
    private String groupType;
    /**
     * A Boolean, so null stays apart from false.
     */
    private Boolean common;
    /**
     * Members by name only, while things holds members with their type, model and hardware
     * version; nothing here keeps the two lists in step.
     */
    private List<String> thingNames;
    private List<GroupThingsInfo> things;
    /**
     * Free-form values, so each entry's type depends on how the map was filled.
     */
    private Map<String, Object> stateDesired;
    /**
     * Kept as raw JSON, so its structure is not fixed by this class.
     */
    private JsonElement presets;
    private GroupSyncSmartControl syncSmartControl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public Boolean getCommon() {
        return common;
    }

    public void setCommon(Boolean common) {
        this.common = common;
    }

    public List<String> getThingNames() {
        return thingNames;
    }

    public List<GroupThingsInfo> getThings() {
        return things;
    }

    public void setThings(List<GroupThingsInfo> things) {
        this.things = things;
    }

    public Map<String, Object> getStateDesired() {
        return stateDesired;
    }

    public void setStateDesired(Map<String, Object> stateDesired) {
        this.stateDesired = stateDesired;
    }

    public JsonElement getPresets() {
        return presets;
    }

    public void setPresets(JsonElement presets) {
        this.presets = presets;
    }

    public GroupSyncSmartControl getSyncSmartControl() {
        return syncSmartControl;
    }
}
