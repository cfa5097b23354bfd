/*
 * Request named setPreferredState that pairs a LightState with a DeviceLightingEffect; both fields
 * are package-private, so code in this package can set them without the setters.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect;

public class SetPreferredStateRequest extends Request {

  /**
   * Both stay null until set, and the getters return the stored references directly.
   */
  LightState lightState;
  DeviceLightingEffect lightingEffect;

  public LightState getLightState() {
    return lightState;
  }

  public DeviceLightingEffect getLightingEffect() {
    return lightingEffect;
  }

  @Override
  public String getMethod() {
    return "setPreferredState";
  }

  public void setLightState(LightState lightState) {
    this.lightState = lightState;
  }

  public void setLightingEffect(DeviceLightingEffect lightingEffect) {
    this.lightingEffect = lightingEffect;
  }
}
