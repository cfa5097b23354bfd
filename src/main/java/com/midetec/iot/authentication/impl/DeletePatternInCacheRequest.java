/*
 * Request payload with one pattern string, tagged by the fixed method name deletePatternInCache
 * from getMethod.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

public class DeletePatternInCacheRequest extends Request {

  private String pattern;

  @Override
  public String getMethod() {
    return "deletePatternInCache";
  }

  public String getPattern() {
    return pattern;
  }

  public void setPattern(String pattern) {
    this.pattern = pattern;
  }
}
