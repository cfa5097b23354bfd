package com.jaltatia.iot.cloud.bean.thing.result;

/**
 * The id of a saved rule and, when it clashes with another rule, that rule's id.
 */
public class ThingRuleUpdateResult {
    private String id;
    private String conflictId;

    public String getId() {
        return id;
    }

    public String getConflictId() {
        return conflictId;
    }
}
