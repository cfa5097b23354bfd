/*
 * Holds the Rule returned after an update, written with setRule and read with getRule; null until
 * set.
 */
package com.midetec.router.iotrouter.rules.impl;

import com.midetec.iot.common.Response;
import com.midetec.router.iotrouter.xml.Rule;

/**
 * The rule as updated.
 */
public class UpdateRuleResponse extends Response {
    private Rule rule;

    public Rule getRule() {
        return rule;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }
}
