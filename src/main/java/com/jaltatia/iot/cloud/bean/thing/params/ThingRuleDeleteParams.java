package com.jaltatia.iot.cloud.bean.thing.params;

import com.jaltatia.iot.cloud.enumerate.ThingRuleType;

import java.util.List;

/** Body of a rule batch delete: either all rules of the type, or the listed rule ids. */
public class ThingRuleDeleteParams {
    private boolean deleteAll;
    private ThingRuleType ruleType;
    private List<String> ruleIds;

    public ThingRuleDeleteParams(boolean deleteAll, ThingRuleType ruleType, List<String> ruleIds) {
        this.deleteAll = deleteAll;
        this.ruleType = ruleType;
        this.ruleIds = ruleIds;
    }
}
