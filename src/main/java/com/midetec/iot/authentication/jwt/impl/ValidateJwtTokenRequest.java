/*
 * Request object carrying one JWT string to validate; getMethod reports the fixed name
 * "validateJwtToken", and the token is set either by the setter or through the builder.
 */
package com.midetec.iot.authentication.jwt.impl;

import com.midetec.iot.common.Request;

public class ValidateJwtTokenRequest extends Request {
  private static final String method = "validateJwtToken";
  private String jwtToken;

  public static Builder builder() {
    return new Builder();
  }

  public String getJwtToken() {
    return this.jwtToken;
  }

  @Override
  public String getMethod() {
    return method;
  }

  public void setJwtToken(String jwtToken) {
    this.jwtToken = jwtToken;
  }

  public static final class Builder {
    private String jwtToken;

    /**
     * A new request is made on every call, so builds made earlier are not changed by later
     * jwtToken calls.
     */
    public ValidateJwtTokenRequest build() {
      ValidateJwtTokenRequest request = new ValidateJwtTokenRequest();
      request.setJwtToken(this.jwtToken);
      return request;
    }

    public Builder jwtToken(String jwtToken) {
      this.jwtToken = jwtToken;
      return this;
    }

    /**
     * Private, so instances come only from builder().
     */
    private Builder() {
    }
  }
}
