package com.midetec.router.iotrouter.rules.impl;

import com.midetec.iot.common.Response;
import com.midetec.router.iotrouter.xml.Rule;

import lombok.Getter;
import lombok.Setter;

/**
 * The rule that was read.
 */
@Getter
@Setter
public class ReadRuleResponse extends Response {
    private Rule rule;
}
