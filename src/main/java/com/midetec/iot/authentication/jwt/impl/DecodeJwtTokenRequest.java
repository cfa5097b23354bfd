/*
 * Request object carrying one JWT string to decode; getMethod reports the fixed name
 * "decodeJwtToken", and the token is filled either by the setter or by the builder.
 */
package com.midetec.iot.authentication.jwt.impl;

import com.midetec.iot.common.Request;

public class DecodeJwtTokenRequest extends Request {
  private static final String method = "decodeJwtToken";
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
     * Each build call creates a new request, so one builder can produce several requests holding
     * the same token.
     */
    public DecodeJwtTokenRequest build() {
      DecodeJwtTokenRequest request = new DecodeJwtTokenRequest();
      request.setJwtToken(this.jwtToken);
      return request;
    }

    public Builder jwtToken(String jwtToken) {
      this.jwtToken = jwtToken;
      return this;
    }

    /**
     * Private, so builder() is the only way to get a builder.
     */
    private Builder() {
    }
  }
}
