/*
 * Declares the slot-device module's two operations, reading and writing SlotInfo lists, each typed
 * by request and response wrappers, plus string constants naming the module and each operation for
 * lookup.
 */
package com.midetec.iot.devices.slot;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.slot.impl.GetSlotsInfoRequest;
import com.midetec.iot.devices.slot.impl.GetSlotsInfoResponse;
import com.midetec.iot.devices.slot.impl.SetSlotsInfoRequest;
import com.midetec.iot.devices.slot.impl.SetSlotsInfoResponse;

public interface Slots
{

    String MODULE = "slot-device";

    String getSlotsInfo = "getSlotsInfo";
    String setSlotsInfo = "setSlotsInfo";

    IOTResponse<GetSlotsInfoResponse> getSlotsInfo(IOTRequest<GetSlotsInfoRequest> request);
    IOTResponse<SetSlotsInfoResponse> setSlotsInfo(IOTRequest<SetSlotsInfoRequest> request);
}
