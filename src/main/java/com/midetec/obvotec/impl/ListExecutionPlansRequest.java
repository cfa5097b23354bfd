package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

/**
 * Request to list execution plans.
 */
public class ListExecutionPlansRequest extends Request {
  @Override
  public String getMethod() {
    return "listExecutionPlans";
  }
}
