/*
 * Carries a camera's battery level and power mode as plain properties, and both start null.
 */
package com.midetec.iot.devices.camera.impl;

public class BatteryInfo {

  /**
   * Boxed Integer, so null means no level was set.
   */
  private Integer batteryLevel;

  private String cameraPowerMode;

  public Integer getBatteryLevel() {
    return batteryLevel;
  }

  public void setBatteryLevel(Integer batteryLevel) {
    this.batteryLevel = batteryLevel;
  }

  public String getCameraPowerMode() {
    return cameraPowerMode;
  }

  public void setCameraPowerMode(String cameraPowerMode) {
    this.cameraPowerMode = cameraPowerMode;
  }
}
