/*
 * Request object carrying a typed payload to be turned into a JWT; getMethod reports the fixed
 * name "generateJwtToken".
 */
package com.midetec.iot.authentication.jwt.impl;

import com.midetec.iot.common.Request;

public class GenerateJwtTokenRequest<T> extends Request {
  private static final String method = "generateJwtToken";
  private T payload;

  /**
   * The type parameter is inferred from the assignment target, or can be given explicitly, as in
   * GenerateJwtTokenRequest.<Foo>builder().
   */
  public static <T> Builder<T> builder() {
    return new Builder<>();
  }

  @Override
  public String getMethod() {
    return method;
  }

  public T getPayload() {
    return this.payload;
  }

  public void setPayload(T payload) {
    this.payload = payload;
  }

  public static final class Builder<T> {
    private T payload;

    public GenerateJwtTokenRequest<T> build() {
      GenerateJwtTokenRequest<T> request = new GenerateJwtTokenRequest<>();
      // The payload reference is stored as is, so the built request shares the object with the
      // builder.
      request.setPayload(this.payload);
      return request;
    }

    public Builder<T> payload(T payload) {
      this.payload = payload;
      return this;
    }

    private Builder() {
    }
  }
}
