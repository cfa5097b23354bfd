package com.jaltatia.iot.cloud.bean.family.params;

/** Body of an update of the order of the things of a room. */
public class FamilyRoomThingOrderParams {
}
