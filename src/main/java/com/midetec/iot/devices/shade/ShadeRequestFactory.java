/*
 * Request factory bound to the "shade" module, adding no method mappings beyond its parent's.
 */
package com.midetec.iot.devices.shade;

import com.midetec.iot.devices.SmartDeviceRequestFactory;

public class ShadeRequestFactory extends SmartDeviceRequestFactory
{
    public ShadeRequestFactory()
    {
        super(AbstractShade.MODULE);
    }
}
