package com.midetec.obvotec.impl;

import com.midetec.iot.common.Response;
import com.midetec.obvotec.model.Rule;

import lombok.Getter;
import lombok.Setter;

/**
 * Result of rule creation, holding the rule as the server stored it.
 */
@Getter
@Setter
public class CreateRuleResponse extends Response {
  private Rule rule;
}
