/*
 * Ignores the device id and returns the configured cloud region, or the literal local when no
 * cloud config is present.
 */
package com.midetec.iot.device;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.Configuration;

public class SdkConfigRegionProvider implements DeviceRegionProvider{

  @Override
  public String getDeviceRegion(IOTRequest context, String deviceId) {
    return Configuration.getConfig().getIot().getIotCloud() != null ?
        Configuration.getConfig().getIot().getIotCloud().getRegion() : "local";
  }
}
