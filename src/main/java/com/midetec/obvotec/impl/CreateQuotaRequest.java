/*
 * Request carrying an AccountQuota and routed by the method name createQuota; Lombok generates the
 * field's accessors.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;
import com.midetec.obvotec.model.AccountQuota;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class CreateQuotaRequest extends Request {
  private AccountQuota accountQuota;

  @Override
  public String getMethod() {
    return "createQuota";
  }

}
