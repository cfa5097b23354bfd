/*
 * Names each kind of row in the rule-building list; every constant carries a string equal to its
 * own name, returned by getValue. The fragment reacts only to scene, sensor, device, schedule and
 * timer; other types fall to its default branch or fill no item fields.
 */
package com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps;

/**
 * List of available types for items in the RuleBuilding Screen.
 */
public enum RuleBuildingType {
    RULE_BUILDING_STEP_SCENE("RULE_BUILDING_STEP_SCENE"),
    RULE_BUILDING_STEP_SENSOR("RULE_BUILDING_STEP_SENSOR"),
    RULE_BUILDING_STEP_DEVICE("RULE_BUILDING_STEP_DEVICE"),
    RULE_BUILDING_STEP_CAMERA_DEVICE("RULE_BUILDING_STEP_CAMERA_DEVICE"),
    RULE_BUILDING_STEP_SWITCH_DEVICE("RULE_BUILDING_STEP_SWITCH_DEVICE"),
    RULE_BUILDING_STEP_DEVICE_OR_GROUP("RULE_BUILDING_STEP_DEVICE_OR_GROUP"),
    RULE_BUILDING_STEP_SCHEDULE("RULE_BUILDING_STEP_SCHEDULE"),
    RULE_BUILDING_STEP_TIMER("RULE_BUILDING_STEP_TIMER"),
    RULE_BUILDING_STEP_TIME_RANGE("RULE_BUILDING_STEP_TIME_RANGE"),
    RULE_BUILDING_STEP_NOTIFICATION_THROTTLE("RULE_BUILDING_STEP_NOTIFICATION_THROTTLE"),
    RULE_BUILDING_STEP_NOTIFICATION_NAME("RULE_BUILDING_STEP_NOTIFICATION_NAME");

    private String value;

    RuleBuildingType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
