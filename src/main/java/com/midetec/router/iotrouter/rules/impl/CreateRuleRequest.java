/*
 * Carries one Rule as the request payload and overrides the base Request's getMethod to name its
 * operation.
 */
package com.midetec.router.iotrouter.rules.impl;

import com.midetec.iot.common.Request;
import com.midetec.router.iotrouter.xml.Rule;

/**
 * Asks the router to create the given rule.
 */
public class CreateRuleRequest extends Request {
    private Rule rule;

    public Rule getRule() {
        return rule;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }

    @Override
    public String getMethod() {
        // Fixed name, the same for every instance.
        return "createRule";
    }
}
