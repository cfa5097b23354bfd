/*
 * Base for Kasa device capabilities; reports the module key "kasa-device-capability", which the
 * request factory also registers under.
 */
package com.midetec.kasa.device.capability;

import com.midetec.iot.Base;

public abstract class AbstractKasaDeviceCapability extends Base implements KasaDeviceCapability {

  @Override
  public String getModule() {
    return "kasa-device-capability";
  }

  protected AbstractKasaDeviceCapability() {
    super(null);
  }
}
