package com.jaltatia.iot.cloud.bean.group.params;

import java.util.List;

/** Body of an addition of things to groups; it names the groups as well as the things. */
public class GroupThingGroupListParams {
    private List<String> groupIds;
    private List<String> thingNames;

    public GroupThingGroupListParams(List<String> groupIds, List<String> thingNames) {
        this.groupIds = groupIds;
        this.thingNames = thingNames;
    }

    public List<String> getGroupIds() {
        return groupIds;
    }

    public List<String> getThingNames() {
        return thingNames;
    }
}
