/*
 * Presents a range extender that carries a switched outlet as a smart plug. Commands go through
 * LinkieREUtils.getClient instead of the parent's client. System info is read from a LinkieRE
 * built on the same message broker, then copied field by field into a SmartPlugSystemInfoResponse.
 * getDeviceContext is layered on getSystemInfo, so both share that mapping, while firmware updates
 * are handed to a LinkieREFirmwareUpgradeAgent.
 */
package com.midetec.brivalor.linkie;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.device.DeviceClient;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.devices.common.UpdateFwResponse;
import com.midetec.iot.devices.brivalor.impl.BrivaLorGetSystemInfoResponse;
import com.midetec.iot.devices.smartplug.impl.SmartPlugSystemInfoResponse;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.brivalor.linkie.api.LinkieREFirmwareUpgradeAgent;
import com.midetec.brivalor.linkie.api.LinkieREUtils;
import com.midetec.smartplug.linkie.LinkieSmartPlug;
import com.midetec.smartplug.linkie.api.LinkieSmartPlugCommand;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

public class LinkieRESmartPlug extends LinkieSmartPlug {

    /**
     * Built once in the constructor on the same broker as the parent; getSystemInfo sends its
     * query through it rather than through the plug's own command path.
     */
    private LinkieRE linkieRE;

    public LinkieRESmartPlug(MessageBroker messageBroker)
    {
        super(messageBroker);
        linkieRE = new LinkieRE(messageBroker);
    }

    /**
     * Overrides client selection so plug commands the parent routes through this method are sent
     * with the range extender's client from LinkieREUtils.
     */
    @Override
    protected DeviceClient<TPDeviceResponse> getClient(IOTRequest iotRequest, LinkieSmartPlugCommand command)
    {
        return LinkieREUtils.getClient(iotRequest, command);
    }

    /**
     * Gets the context by calling this class's getSystemInfo, which builds its data as a
     * SmartPlugSystemInfoResponse, so the cast below matches that type. Any exception along the
     * way, including from the error check or the cast, is turned into a response by
     * IOTUtils.handleException.
     */
    @Override
    public IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest> request)
    {
        try
        {
            IOTResponse<GetSystemInfoResponse> response = getSystemInfo(request.clone(new GetSystemInfoRequest()));
            IOTUtils.checkError(response);
            SmartPlugSystemInfoResponse systemInfoResponse = (SmartPlugSystemInfoResponse) response.getData();
            GetDeviceContextResponse deviceContextResponse = new GetDeviceContextResponse();
            deviceContextResponse.setDeviceContext(systemInfoResponse.getDeviceContext());
            return request.clone(IOTResponseStatus.SUCCESS, deviceContextResponse);
        }
        catch (Exception e)
        {
            return IOTUtils.handleException(request, e);
        }

    }

    /**
     * gets the system info
     *
     * @param request the request to get the system info
     * @return SystemInfoResponse built from the range extender's system info
     */
    @Override
    public IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> request)
    {
        try
        {
            IOTResponse<GetSystemInfoResponse> response = linkieRE.getSystemInfo(request);
            IOTUtils.checkError(response);
            // Assumes the range extender reports a BrivaLorGetSystemInfoResponse; any other
            // type lands in the catch below.
            BrivaLorGetSystemInfoResponse systemInfoResponse = (BrivaLorGetSystemInfoResponse) response.getData();
            // The plug view is filled field by field from the extender's response, so a field
            // added on either side needs a matching line here.
            SmartPlugSystemInfoResponse info = new SmartPlugSystemInfoResponse();
            IOTResponse<GetSystemInfoResponse> iotResponse = request.clone(IOTResponseStatus.SUCCESS, info);
            info.setRelayState(systemInfoResponse.getRelayState());
            info.setRssi(systemInfoResponse.getRssi());
            info.setOnTime(systemInfoResponse.getOnTime());
            info.setLedOff(systemInfoResponse.getLedOff());
            info.setActiveMode(systemInfoResponse.getActiveMode());
            info.setSoftwareVersion(systemInfoResponse.getSoftwareVersion());
            info.setHardwareVersion(systemInfoResponse.getHardwareVersion());
            info.setModel(systemInfoResponse.getModel());
            info.setDeviceName(systemInfoResponse.getDeviceName());
            info.setAlias(systemInfoResponse.getAlias());
            info.setType(systemInfoResponse.getType());
            info.setMac(systemInfoResponse.getMac());
            info.setDeviceId(systemInfoResponse.getDeviceId());
            info.setOemId(systemInfoResponse.getOemId());
            info.setHardwareId(systemInfoResponse.getHardwareId());
            info.setFeature(systemInfoResponse.getFeature());
            info.setFirmwareId(systemInfoResponse.getFirmwareId());
            // A missing updating flag is reported as false, so callers always see a definite
            // value: a null from the extender becomes false, while true or false pass through
            // unchanged.
            if (systemInfoResponse.getUpdating() == null)
            {
                info.setUpdating(false);
            }
            else
            {
                info.setUpdating(systemInfoResponse.getUpdating());
            }
            return iotResponse;
        }
        catch (Exception e)
        {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * updates the firmware of the device
     *
     * @param request the request to update firmware
     * @return UpdateFwResponse from the firmware upgrade agent
     */
    @Override
    public IOTResponse<UpdateFwResponse> updateFw(IOTRequest<UpdateFwRequest> request)
    {
        // A new agent is made for each request and sent at once; no agent state is kept on this
        // object between update calls.
        LinkieREFirmwareUpgradeAgent agent = new LinkieREFirmwareUpgradeAgent(request);
        return agent.send();
    }
}
