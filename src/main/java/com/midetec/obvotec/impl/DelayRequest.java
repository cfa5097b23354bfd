/*
 * Request for method delay carrying a boxed millisecond length, which may be null.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DelayRequest extends Request {
  private Long delayInMs;

  @Override
  public String getMethod() {
    return "delay";
  }
}
