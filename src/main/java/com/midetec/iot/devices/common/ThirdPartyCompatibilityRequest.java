/*
 * Request named thirdPartyCompatibility carrying one optional flag, tpapPreferred, which stays
 * null until setTpapPreferred is called.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class ThirdPartyCompatibilityRequest extends Request {
  private Boolean tpapPreferred;

  @Override
  public String getMethod() {
    return "thirdPartyCompatibility";
  }

  public Boolean getTpapPreferred() {
    return this.tpapPreferred;
  }

  public void setTpapPreferred(Boolean tpapPreferred) {
    this.tpapPreferred = tpapPreferred;
  }
}
