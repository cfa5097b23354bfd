package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.device.model.SelrelixToken;

/**
 * Carries the SelreLix token that was retrieved, using the same model type the register request
 * uses.
 */
public class RetrieveAppleSelrelixTokenResponse extends Response {

  private SelrelixToken token;

  public SelrelixToken getToken() {
    return token;
  }

  public void setToken(SelrelixToken token) {
    this.token = token;
  }
}
