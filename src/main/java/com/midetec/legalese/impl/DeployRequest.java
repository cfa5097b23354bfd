/*
 * Request with no payload fields whose getMethod names the deploy operation.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Request;

public class DeployRequest extends Request {
  @Override
  public String getMethod() {
    return "deploy";
  }
}
