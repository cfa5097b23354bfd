package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.device.model.SelrelixToken;

/**
 * Request that carries one SelreLix token, sent under the method name "registerAppleSelrelixToken".
 */
public class RegisterAppleSelrelixTokenRequest extends Request {

  private SelrelixToken token;

  @Override
  public String getMethod() {
    // The method name is a fixed string, so renaming it changes which handler receives the
    // request.
    return "registerAppleSelrelixToken";
  }

  public SelrelixToken getToken() {
    return token;
  }

  public void setToken(SelrelixToken token) {
    this.token = token;
  }
}
