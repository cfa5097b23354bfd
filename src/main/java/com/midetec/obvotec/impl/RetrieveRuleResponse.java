/*
 * A response whose only payload is one Rule field, with its getter and setter generated by Lombok.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Response;
import com.midetec.obvotec.model.Rule;

import lombok.Getter;
import lombok.Setter;

/**
 * Result of retrieving a rule.
 */
@Getter
@Setter
public class RetrieveRuleResponse extends Response {
  private Rule rule;
}
