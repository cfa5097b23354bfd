/*
 * Key and value pair for one metric dimension; both strings stay null until set. The nested
 * Builder has only a private constructor.
 */
package com.midetec.metrics.model;

public class MetricsDimension {

  public MetricsDimension() {

  }

  private String key;
  private String value;

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public static final class Builder {

    private Builder() {
    }
  }
}
