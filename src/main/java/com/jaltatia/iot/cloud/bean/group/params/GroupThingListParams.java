package com.jaltatia.iot.cloud.bean.group.params;

import java.util.List;

/** Body of a removal of things from one group. */
public class GroupThingListParams {
    private List<String> thingNames;

    public GroupThingListParams(List<String> thingNames) {
        this.thingNames = thingNames;
    }

    public List<String> getThingNames() {
        return thingNames;
    }
}
