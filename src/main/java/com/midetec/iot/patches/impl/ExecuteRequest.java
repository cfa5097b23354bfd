/*
 * Request whose method name is always "execute", carrying one patch string through its accessors.
 */
package com.midetec.iot.patches.impl;

import com.midetec.iot.common.Request;

public class ExecuteRequest extends Request {

  private String patch;

  @Override
  public String getMethod() {
    return "execute";
  }

  public String getPatch() {
    return patch;
  }

  public void setPatch(String patch) {
    this.patch = patch;
  }
}
