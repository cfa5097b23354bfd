package com.jaltatia.iot.cloud.bean.group.params;

/** Body of an addition of things to groups; it names the groups as well as the things. */
public class GroupThingGroupListParams {
}
