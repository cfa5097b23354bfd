/*
 * Holds the Rule returned by a read, stored through setRule; it is null until set.
 */
package com.midetec.router.iotrouter.rules.impl;

import com.midetec.iot.common.Response;
import com.midetec.router.iotrouter.xml.Rule;

/**
 * The rule that was read.
 */
public class ReadRuleResponse extends Response {
    private Rule rule;

    public Rule getRule() {
        return rule;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }
}
