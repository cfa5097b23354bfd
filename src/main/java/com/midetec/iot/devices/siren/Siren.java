/*
 * Contract for siren devices with five operations. Each takes an IOTRequest wrapping a specific
 * request type and returns an IOTResponse wrapping the matching response type. AbstractSiren
 * dispatches to them by method name and gives each a not-supported default.
 */
package com.midetec.iot.devices.siren;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.siren.impl.GetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.GetSirenConfigResponse;
import com.midetec.iot.devices.siren.impl.GetSirenStateRequest;
import com.midetec.iot.devices.siren.impl.GetSirenStateResponse;
import com.midetec.iot.devices.siren.impl.SetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.SetSirenConfigResponse;
import com.midetec.iot.devices.siren.impl.SetSirenStateRequest;
import com.midetec.iot.devices.siren.impl.SetSirenStateResponse;
import com.midetec.iot.devices.siren.impl.SetSirenStateWithDurationRequest;
import com.midetec.iot.devices.siren.impl.SetSirenStateWithDurationResponse;

public interface Siren extends SmartDevice
{
    IOTResponse<GetSirenConfigResponse> getSirenConfig(IOTRequest<GetSirenConfigRequest> iotRequest);

    IOTResponse<GetSirenStateResponse> getSirenState(IOTRequest<GetSirenStateRequest> iotRequest);

    IOTResponse<SetSirenConfigResponse> setSirenConfig(IOTRequest<SetSirenConfigRequest> iotRequest);

    IOTResponse<SetSirenStateResponse> setSirenState(IOTRequest<SetSirenStateRequest> iotRequest);

    /**
     * Unlike the other four operations, this method's name, "setStateWithDuration", leaves out the
     * word Siren. That exact string is what the request reports and what dispatch matches on.
     */
    IOTResponse<SetSirenStateWithDurationResponse> setStateWithDuration(IOTRequest<SetSirenStateWithDurationRequest> iotRequest);
}
