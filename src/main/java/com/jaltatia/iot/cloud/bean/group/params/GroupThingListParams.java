package com.jaltatia.iot.cloud.bean.group.params;

/** Body of a removal of things from one group. */
public class GroupThingListParams {
}
