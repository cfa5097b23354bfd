package com.midetec.common.helpers;

/**
 * A boolean value, the boolean counterpart of StringValue.
 */
public class BooleanValue {

  private Boolean value;

  public BooleanValue() {
  }

  public BooleanValue(Boolean value) {
    this.value = value;
  }

  public Boolean getValue() {
    return value;
  }

  public void setValue(Boolean value) {
    this.value = value;
  }

  @Override
  public BooleanValue clone() {
    return new BooleanValue(value);
  }
}
