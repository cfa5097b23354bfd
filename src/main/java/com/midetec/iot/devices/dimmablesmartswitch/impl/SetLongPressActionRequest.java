/*
 * Request for setLongPressAction that carries a mode string and an Integer presetIndex.
 */
package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.common.Request;

public class SetLongPressActionRequest extends Request {

  /**
   * Package-private and null until set; nothing here checks how mode relates to presetIndex.
   */
  String mode;
  Integer presetIndex;

  public String getMode() {
    return mode;
  }

  public void setMode(String mode) {
    this.mode = mode;
  }

  public Integer getPresetIndex() {
    return presetIndex;
  }

  public void setPresetIndex(Integer presetIndex) {
    this.presetIndex = presetIndex;
  }

  @Override

  public String getMethod() {
    return "setLongPressAction";
  }
}
