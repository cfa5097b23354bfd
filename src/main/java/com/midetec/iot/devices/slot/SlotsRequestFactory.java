/*
 * Registers the slot-device module's request and response classes with the inherited factory,
 * keyed by operation name, so "getSlotsInfo" maps to GetSlotsInfoRequest and GetSlotsInfoResponse.
 */
package com.midetec.iot.devices.slot;

import com.midetec.iot.devices.SmartDeviceRequestFactory;
import com.midetec.iot.devices.slot.impl.GetSlotsInfoRequest;
import com.midetec.iot.devices.slot.impl.GetSlotsInfoResponse;
import com.midetec.iot.devices.slot.impl.SetSlotsInfoRequest;
import com.midetec.iot.devices.slot.impl.SetSlotsInfoResponse;

public class SlotsRequestFactory extends SmartDeviceRequestFactory
{

    public SlotsRequestFactory()
    {
        super(Slots.MODULE);
    }

    @Override
    protected void initialize()
    {
        // Each name goes into both maps under the same key, pairing request class with response
        // class.
        requestClzMap.put(Slots.setSlotsInfo, SetSlotsInfoRequest.class);
        responseClzMap.put(Slots.setSlotsInfo, SetSlotsInfoResponse.class);

        requestClzMap.put(Slots.getSlotsInfo, GetSlotsInfoRequest.class);
        responseClzMap.put(Slots.getSlotsInfo, GetSlotsInfoResponse.class);
    }

}
