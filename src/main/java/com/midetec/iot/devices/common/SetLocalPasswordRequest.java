/*
 * Request carrying a cipher type and an already secured password, under the fixed method name
 * setLocalPassword; both fields stay null until their setters run.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class SetLocalPasswordRequest extends Request {
  private Integer cipherType;
  private String securedPassword;

  public Integer getCipherType() {
    return this.cipherType;
  }

  @Override
  public String getMethod() {
    return "setLocalPassword";
  }

  public String getSecuredPassword() {
    return this.securedPassword;
  }

  public void setCipherType(Integer cipherType) {
    this.cipherType = cipherType;
  }

  public void setSecuredPassword(String securedPassword) {
    this.securedPassword = securedPassword;
  }
}
