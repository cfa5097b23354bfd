package com.midetec.router.iotrouter.rules.impl;

import com.midetec.iot.common.Request;

import lombok.Getter;
import lombok.Setter;

/**
 * Asks the router to delete the rule with the given cloud rule id.
 */
@Getter
@Setter
public class DeleteRuleRequest extends Request {
    private Long id;

    @Override
    public String getMethod() {
        return "deleteRule";
    }
}
