/*
 * Maps the listKasaDevices method to its request and response classes under the capability's
 * module name.
 */
package com.midetec.kasadevicecapability;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.kasadevicecapability.impl.ListKasaDevicesRequest;
import com.midetec.kasadevicecapability.impl.ListKasaDevicesResponse;

public class KasaDeviceCapabilityRequestFactory extends AbstractRequestFactory {


    public KasaDeviceCapabilityRequestFactory() {
        super("kasa-device-capability");
    }

    @Override
    protected void initialize() {
        // Both maps use the key that the capability's invoke switch matches.
        requestClzMap.put("listKasaDevices", ListKasaDevicesRequest.class);
        responseClzMap.put("listKasaDevices", ListKasaDevicesResponse.class);
    }
}
