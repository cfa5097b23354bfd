/*
 * Request named setColor that can carry a colour in three forms, RGB, HSB or a hex string, plus an
 * Integer transition period. No code here requires exactly one form or checks any value, and all
 * four stay null until their setters are called.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.common.color.HSB;
import com.midetec.common.color.RGB;
import com.midetec.iot.common.Request;

public class SetColorRequest extends Request {
  private Integer transitionPeriod;
  private RGB rgb;
  private HSB hsb;
  private String hex;

  public HSB getHSB() {
    return hsb;
  }

  public String getHex() {
    return hex;
  }

  @Override
  public String getMethod() {
    return "setColor";
  }

  public RGB getRGB() {
    return rgb;
  }

  public Integer getTransitionPeriod() {
    return transitionPeriod;
  }

  public void setHSB(HSB hsb) {
    this.hsb = hsb;
  }

  public void setHex(String hex) {
    this.hex = hex;
  }

  public void setRGB(RGB rgb) {
    this.rgb = rgb;
  }

  public void setTransitionPeriod(Integer transitionPeriod) {
    this.transitionPeriod = transitionPeriod;
  }
}
