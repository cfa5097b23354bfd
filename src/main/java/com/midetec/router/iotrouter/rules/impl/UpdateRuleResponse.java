package com.midetec.router.iotrouter.rules.impl;

import com.midetec.iot.common.Response;
import com.midetec.router.iotrouter.xml.Rule;

import lombok.Getter;
import lombok.Setter;

/**
 * The rule as updated.
 */
@Getter
@Setter
public class UpdateRuleResponse extends Response {
    private Rule rule;
}
