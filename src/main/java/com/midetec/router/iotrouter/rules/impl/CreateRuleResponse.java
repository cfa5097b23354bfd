package com.midetec.router.iotrouter.rules.impl;

import com.midetec.iot.common.Response;
import com.midetec.router.iotrouter.xml.Rule;

import lombok.Getter;
import lombok.Setter;

/**
 * The rule as created, with its cloud rule id.
 */
@Getter
@Setter
public class CreateRuleResponse extends Response {
    private Rule rule;
}
