package com.midetec.router.iotrouter.rules.impl;

import com.midetec.iot.common.Request;
import com.midetec.router.iotrouter.xml.Rule;

import lombok.Getter;
import lombok.Setter;

/**
 * Asks the router to replace the given rule.
 */
@Getter
@Setter
public class UpdateRuleRequest extends Request {
    private Rule rule;

    @Override
    public String getMethod() {
        return "updateRule";
    }
}
