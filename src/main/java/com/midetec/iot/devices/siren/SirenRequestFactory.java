/*
 * Request factory for the siren module that extends the parent's method tables with siren entries,
 * pairing each method name with its request and response classes.
 */
package com.midetec.iot.devices.siren;

import com.midetec.iot.devices.SmartDeviceRequestFactory;
import com.midetec.iot.devices.siren.impl.GetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.GetSirenConfigResponse;
import com.midetec.iot.devices.siren.impl.GetSirenStateRequest;
import com.midetec.iot.devices.siren.impl.GetSirenStateResponse;
import com.midetec.iot.devices.siren.impl.SetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.SetSirenConfigResponse;
import com.midetec.iot.devices.siren.impl.SetSirenStateRequest;
import com.midetec.iot.devices.siren.impl.SetSirenStateResponse;

public class SirenRequestFactory extends SmartDeviceRequestFactory
{
    public SirenRequestFactory()
    {
        super(AbstractSiren.MODULE);
    }

    /**
     * Lets a caller or subclass bind the same siren mappings to another module name.
     */
    public SirenRequestFactory(String module)
    {
        super(module);
    }

    @Override
    protected void initialize()
    {
        // Calling super first puts the parent's mappings in place before the four siren pairs are
        // added. Each key is the string the request's getMethod returns, for example
        // "getSirenState".
        super.initialize();

        requestClzMap.put("getSirenState", GetSirenStateRequest.class);
        responseClzMap.put("getSirenState", GetSirenStateResponse.class);

        requestClzMap.put("setSirenState", SetSirenStateRequest.class);
        responseClzMap.put("setSirenState", SetSirenStateResponse.class);

        requestClzMap.put("getSirenConfig", GetSirenConfigRequest.class);
        responseClzMap.put("getSirenConfig", GetSirenConfigResponse.class);

        requestClzMap.put("setSirenConfig", SetSirenConfigRequest.class);
        responseClzMap.put("setSirenConfig", SetSirenConfigResponse.class);
    }
}
