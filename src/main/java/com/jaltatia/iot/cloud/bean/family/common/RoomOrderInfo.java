package com.jaltatia.iot.cloud.bean.family.common;

/** Order of the rooms of a family, as the family service takes it. */
public class RoomOrderInfo {
}
