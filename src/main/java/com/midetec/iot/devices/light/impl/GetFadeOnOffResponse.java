/*
 * Reply holding two FadeOnOffState values, fadeOn and fadeOff, each stored and returned exactly as
 * given; either may be null if it was never set.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.common.FadeOnOffState;

public class GetFadeOnOffResponse extends Response {
  private FadeOnOffState fadeOff;
  private FadeOnOffState fadeOn;

  public FadeOnOffState getFadeOff() {
    return fadeOff;
  }

  public FadeOnOffState getFadeOn() {
    return fadeOn;
  }

  public void setFadeOff(FadeOnOffState fadeOff) {
    this.fadeOff = fadeOff;
  }

  public void setFadeOn(FadeOnOffState fadeOn) {
    this.fadeOn = fadeOn;
  }
}
