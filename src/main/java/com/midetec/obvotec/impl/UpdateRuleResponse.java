package com.midetec.obvotec.impl;

import com.midetec.iot.common.Response;
import com.midetec.obvotec.model.Rule;

import lombok.Getter;
import lombok.Setter;

/**
 * Result of a rule update, holding the updated rule.
 */
@Getter
@Setter
public class UpdateRuleResponse extends Response {
  private Rule rule;
}
