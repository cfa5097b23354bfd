package com.jaltatia.iot.cloud.bean.family.common;

/** Order of the things of one room, as the family service gives it. */
public class RoomThingsOrder {
}
