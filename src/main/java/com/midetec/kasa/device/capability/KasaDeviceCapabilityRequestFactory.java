/*
 * Registers the request and response classes for the "kasa-device-capability" module, mapping the
 * listKasaDevices operation to its two classes.
 */
package com.midetec.kasa.device.capability;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.kasa.device.capability.impl.ListKasaDevicesRequest;
import com.midetec.kasa.device.capability.impl.ListKasaDevicesResponse;

public class KasaDeviceCapabilityRequestFactory extends AbstractRequestFactory {

  public KasaDeviceCapabilityRequestFactory() {
    super("kasa-device-capability");
  }


  @Override
  protected void initialize() {
    // Both maps use the same operation key, so a request class and its response class are found by
    // one name.
    requestClzMap.put("listKasaDevices", ListKasaDevicesRequest.class);
    responseClzMap.put("listKasaDevices", ListKasaDevicesResponse.class);
  }

}
