package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

import lombok.Getter;
import lombok.Setter;

/**
 * Request for the account quota stored under key.
 */
@Getter
@Setter
public class RetrieveQuotaRequest extends Request {
  private String key;

  @Override
  public String getMethod() {
    return "retrieveQuota";
  }
}
