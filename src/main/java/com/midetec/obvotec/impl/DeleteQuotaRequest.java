package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

/**
 * Request to delete an account quota.
 */
public class DeleteQuotaRequest extends Request {
  @Override
  public String getMethod() {
    return "deleteQuota";
  }
}
