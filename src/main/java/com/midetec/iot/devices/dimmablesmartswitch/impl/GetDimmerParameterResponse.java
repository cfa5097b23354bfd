/*
 * Reply to getDimmerParameter that holds eight Integer settings: bulbType, fade on and off times,
 * gentle on and off times, minimum and maximum thresholds, and rampRate. Each one is read through
 * a getter and written through a matching setter.
 */
package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.common.Response;

public class GetDimmerParameterResponse extends Response {

  /**
   * These fields have package-private access, so classes in this impl package can read or write
   * them directly, bypassing the setters. Being boxed Integers, any of them is null when unset,
   * and unboxing a null into an int throws a NullPointerException.
   */
  Integer bulbType;
  Integer fadeOffTime;
  Integer fadeOnTime;
  Integer gentleOffTime;
  Integer gentleOnTime;
  Integer maximumThreshold;
  Integer minimumThreshold;
  Integer rampRate;

  public Integer getBulbType() {
    return bulbType;
  }

  public void setBulbType(Integer bulbType) {
    this.bulbType = bulbType;
  }

  public Integer getFadeOffTime() {
    return fadeOffTime;
  }

  public void setFadeOffTime(Integer fadeOffTime) {
    this.fadeOffTime = fadeOffTime;
  }

  public Integer getFadeOnTime() {
    return fadeOnTime;
  }

  public void setFadeOnTime(Integer fadeOnTime) {
    this.fadeOnTime = fadeOnTime;
  }

  public Integer getGentleOnTime() {
    return gentleOnTime;
  }

  public void setGentleOnTime(Integer gentleOnTime) {
    this.gentleOnTime = gentleOnTime;
  }

  public Integer getGentleOffTime() {
    return gentleOffTime;
  }

  public void setGentleOffTime(Integer gentleOffTime) {
    this.gentleOffTime = gentleOffTime;
  }

  public Integer getMinimumThreshold() {
    return minimumThreshold;
  }

  public void setMinimumThreshold(Integer minimumThreshold) {
    this.minimumThreshold = minimumThreshold;
  }

  public Integer getMaximumThreshold() {
    return maximumThreshold;
  }

  public void setMaximumThreshold(Integer maximumThreshold) {
    this.maximumThreshold = maximumThreshold;
  }

  public Integer getRampRate() {
    return rampRate;
  }

  public void setRampRate(Integer rampRate) {
    this.rampRate = rampRate;
  }

}
