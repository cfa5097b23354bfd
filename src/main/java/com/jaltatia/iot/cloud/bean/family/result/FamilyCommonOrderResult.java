package com.jaltatia.iot.cloud.bean.family.result;

/** Order of a family's common devices, as the family service gives it. */
public class FamilyCommonOrderResult {
}
