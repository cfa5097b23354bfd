package com.midetec.router.iotrouter.rules.impl;

import com.midetec.iot.common.Request;

/**
 * Asks the router to delete the rule with the given cloud rule id.
 */
public class DeleteRuleRequest extends Request {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getMethod() {
        return "deleteRule";
    }
}
