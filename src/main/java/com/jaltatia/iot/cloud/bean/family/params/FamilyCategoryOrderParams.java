package com.jaltatia.iot.cloud.bean.family.params;

/** Body of an update of the order of a family's device categories. */
public class FamilyCategoryOrderParams {
}
