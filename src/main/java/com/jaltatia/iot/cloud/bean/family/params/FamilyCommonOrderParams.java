package com.jaltatia.iot.cloud.bean.family.params;

/** Body of an update of the order of a family's common devices. */
public class FamilyCommonOrderParams {
}
