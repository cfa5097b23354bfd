package com.midetec.router.iotrouter.rules.impl;

import com.midetec.iot.common.Request;

import lombok.Getter;
import lombok.Setter;

/**
 * Asks the router for the rule with the given cloud rule id.
 */
@Getter
@Setter
public class ReadRuleRequest extends Request {
    private Long id;

    @Override
    public String getMethod() {
        return "readRule";
    }
}
