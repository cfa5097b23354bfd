package com.jaltatia.iot.cloud.bean.group.common;

import java.util.List;

/**
 * A device group as the cloud returns it: the thing names (device ids) of its members.
 */
public class GroupInfo {
    private List<String> thingNames;

    public List<String> getThingNames() {
        return thingNames;
    }
}
