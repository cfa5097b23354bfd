/*
 * Reply to getDefaultBehavior that holds four LightState values, one each for doubleClick, hardOn,
 * longPress and softOn.
 */
package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.common.LightState;

public class GetDefaultBehaviorResponse extends Response {

  /**
   * Each field stays null until its setter is called. The getters return the stored LightState
   * object itself, so changes made through a returned object show up here.
   */
  private LightState doubleClick;
  private LightState hardOn;
  private LightState longPress;
  private LightState softOn;

  public LightState getHardOn() {
    return hardOn;
  }

  public void setHardOn(LightState hardOn) {
    this.hardOn = hardOn;
  }

  public LightState getSoftOn() {
    return softOn;
  }

  public void setSoftOn(LightState softOn) {
    this.softOn = softOn;
  }

  public LightState getDoubleClick() {
    return doubleClick;
  }

  public void setDoubleClick(LightState doubleClick) {
    this.doubleClick = doubleClick;
  }

  public LightState getLongPress() {
    return longPress;
  }

  public void setLongPress(LightState longPress) {
    this.longPress = longPress;
  }

}
