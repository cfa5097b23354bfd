package com.jaltatia.iot.cloud.bean.family.params;

/** Body of a move of things to a family's room. */
public class ThingFamilyParams {
}
