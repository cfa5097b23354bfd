/*
 * Device implementation for the RE350K range extender. It turns discovery JSON into a device
 * context whose state holds MACs, link flags, client counts and uplink times, keyed by the 2.4G
 * MAC. The alias, login, timezone and device-info operations are each one SOAP call through
 * RE350KUtils.getClient, naming the SOAP action, the request XML object and the expected reply
 * class. A null reply or a result field other than "OK" gives FAILED, and any exception is logged
 * and returned through iotRequest.clone(e).
 */
package com.midetec.brivalor.re350k;

import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.GetDeviceAliasRequest;
import com.midetec.iot.devices.common.GetDeviceAliasResponse;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.SetTimeZoneRequest;
import com.midetec.iot.devices.common.SetTimeZoneResponse;
import com.midetec.iot.devices.common.TimeZone;
import com.midetec.iot.devices.brivalor.AbstractBrivaLor;
import com.midetec.iot.devices.brivalor.impl.LoginRequest;
import com.midetec.iot.devices.brivalor.impl.LoginResponse;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.brivalor.re350k.xml.GetDeviceInfo;
import com.midetec.brivalor.re350k.xml.GetDeviceInfoResponse;
import com.midetec.brivalor.re350k.xml.GetDeviceName;
import com.midetec.brivalor.re350k.xml.GetDeviceNameResponse;
import com.midetec.brivalor.re350k.xml.Login;
import com.midetec.brivalor.re350k.xml.RouterDeviceInfo;
import com.midetec.brivalor.re350k.xml.SetTimezone;
import com.midetec.brivalor.re350k.xml.SetTimezoneResponse;
import com.midetec.tpcommon.discovery.TPDiscoveryUtils;

public class RE350K extends AbstractBrivaLor {
    private static final SDKLogger logger = SDKLogger.getLogger(RE350K.class);

    public RE350K(MessageBroker messageBroker) {
        super(messageBroker);
    }

    /**
     * A null object gives a null state. The enabled flags are true only when the stored number is
     * exactly 1, so 0 or 2 read as false. The connected flags are read directly as booleans.
     */
    private DeviceState getDeviceState(JsonObject jsonObject) {
        if (jsonObject == null) return null;
        BrivaLorDeviceState REDeviceState = new BrivaLorDeviceState();
        REDeviceState.setEthernetMac(Utils.getAsString(jsonObject, "Ethernet Mac"));
        REDeviceState.setMac2g(Utils.getAsString(jsonObject, "W2.4G Mac"));
        REDeviceState.setMac5g(Utils.getAsString(jsonObject, "W5G Mac"));
        REDeviceState.setEnabledUplink2G(Utils.getAsInt(jsonObject, "W2g_uplink_enabled") == 1);
        REDeviceState.setEnabledUplink5G(Utils.getAsInt(jsonObject, "W5g_uplink_enabled") == 1);
        REDeviceState.setEnabledDownlink2G(Utils.getAsInt(jsonObject, "W2g_downlink_enabled") == 1);
        REDeviceState.setEnabledDownlink5G(Utils.getAsInt(jsonObject, "W5g_downlink_enabled") == 1);
        REDeviceState.setConnectedUplink2G(Utils.getAsBoolean(jsonObject, "W2g_uplink_connected"));
        REDeviceState.setConnectedUplink5G(Utils.getAsBoolean(jsonObject, "W5g_uplink_connected"));
        REDeviceState.setClientNum2G(Utils.getAsInt(jsonObject, "W2g_client_count"));
        REDeviceState.setClientNum5G(Utils.getAsInt(jsonObject, "W5g_client_count"));
        REDeviceState.setUplinkTime2G(Utils.getAsInt(jsonObject, "W2g_uplink_time"));
        REDeviceState.setUplinkTime5G(Utils.getAsInt(jsonObject, "W5g_uplink_time"));
        return REDeviceState;
    }

    @Override
    public DeviceCategory getDeviceCategory() {
        return DeviceCategory.DEVICE_RANGE_EXTENDER;
    }

    /**
     * The base context comes from the shared range-extender discovery mapping, and the parsed
     * state is then attached to it. The 2.4G MAC becomes both the device id and the device
     * address, but only when a state was built.
     */
    @Override
    public DeviceContext getDeviceContext(String jsonString) {
        JsonObject jsonObject = Utils.parseJsonObject(jsonString);
        DeviceContextImpl deviceContext = TPDiscoveryUtils.toREDeviceContext(jsonObject);
        DeviceState deviceState = getDeviceState(jsonObject);
        deviceContext.setDeviceState(deviceState);
        if (deviceContext.getDeviceState() != null) {
            // The state set just above comes from getDeviceState, which builds a
            // BrivaLorDeviceState.
            BrivaLorDeviceState brivaLorDeviceState = (BrivaLorDeviceState) deviceContext.getDeviceState();
            deviceContext.setDeviceId(brivaLorDeviceState.getMac2g());
            deviceContext.setDeviceAddress(brivaLorDeviceState.getMac2g());
        }
        return deviceContext;
    }

    /**
     * Success marker in the device's result fields. The comparison is case-sensitive, and a null
     * result counts as failure.
     */
    private static final String RESULT_OK = "OK";

    @Override
    public IOTResponse<GetDeviceAliasResponse> getDeviceAlias(IOTRequest<GetDeviceAliasRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            // send() is called directly. getResponse() holds the unmarshalled reply, which is null
            // when the device returned no body or a non-200 status.
            GetDeviceNameResponse re350KGetDeviceNameResponse = (GetDeviceNameResponse) ((BrivaLorResponse) RE350KUtils.getClient(iotRequest, "http://iot.tpri.tp-link.com/get_device_name", new GetDeviceName(), GetDeviceNameResponse.class).send()).getResponse();
            GetDeviceAliasResponse getDeviceAliasResponse = new GetDeviceAliasResponse();
            // A missing reply and a non-OK result both give FAILED with no data. The alias is
            // copied only on OK.
            if (re350KGetDeviceNameResponse == null || !RESULT_OK.equals(re350KGetDeviceNameResponse.getGetDeviceNameResult())) {
                return iotRequest.clone(IOTResponseStatus.FAILED, (GetDeviceAliasResponse) null);
            }
            getDeviceAliasResponse.setDeviceAlias(re350KGetDeviceNameResponse.getDeviceName());
            return iotRequest.clone(IOTResponseStatus.SUCCESS, getDeviceAliasResponse);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public String getDeviceType() {
        return "IOT.BRIVALOR";
    }

    @Override
    public IOTResponse<LoginResponse> login(IOTRequest<LoginRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            // Login is sent as built by its no-argument constructor. Credentials reach the device
            // as Basic authorization added by the local client, not in this body.
            com.midetec.brivalor.re350k.xml.LoginResponse re350KLoginResponse = (com.midetec.brivalor.re350k.xml.LoginResponse) ((BrivaLorResponse) RE350KUtils.getClient(iotRequest, "http://iot.tpri.tp-link.com/login", new Login(), com.midetec.brivalor.re350k.xml.LoginResponse.class).send()).getResponse();
            LoginResponse loginResponse = new LoginResponse();
            if (re350KLoginResponse == null || !RESULT_OK.equals(re350KLoginResponse.getLoginResult())) {
                return iotRequest.clone(IOTResponseStatus.FAILED, (LoginResponse) null);
            }
            // Success returns an empty LoginResponse, so callers learn only that the login
            // succeeded.
            return iotRequest.clone(IOTResponseStatus.SUCCESS, loginResponse);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<SetTimeZoneResponse> setTimeZone(IOTRequest<SetTimeZoneRequest> iotRequest) {
        try {
            // Unlike the other operations, this one does not call checkRequired and reads the
            // request data directly. timezoneId must be present.
            SetTimeZoneRequest request = iotRequest.getData();
            IOTUtils.checkMandatoryParameter(request.getTimezoneId(), "SetTimeZoneRequest.timezoneId");
            SetTimezone timezone = new SetTimezone();
            TimeZone timeZone = TimeZone.resolveFromStandardId(request.getTimezoneId());
            // When the standard id does not resolve, the SetTimezone request is sent with its
            // timezone left unset, and the outcome depends on the device's reply.
            if (timeZone != null) {
                timezone.setTimezone(timeZone.getValue());
            }
            SetTimezoneResponse re350KSetTimezoneResponse = (SetTimezoneResponse) ((BrivaLorResponse) RE350KUtils.getClient(iotRequest, "http://iot.tpri.tp-link.com/set_timezone", timezone, SetTimezoneResponse.class).send()).getResponse();
            if (re350KSetTimezoneResponse == null || !RESULT_OK.equals(re350KSetTimezoneResponse.getSetTimezoneResult())) {
                return iotRequest.clone(IOTResponseStatus.FAILED, (SetTimeZoneResponse) null);
            }
            SetTimeZoneResponse setTimeZoneResponse = new SetTimeZoneResponse();
            return iotRequest.clone(IOTResponseStatus.SUCCESS, setTimeZoneResponse);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest> iotRequest) {
        try {
            checkRequired(iotRequest);
            GetDeviceInfoResponse getDeviceInfoResponse = (GetDeviceInfoResponse) ((BrivaLorResponse) RE350KUtils.getClient(iotRequest, "http://iot.tpri.tp-link.com/get_device_info", new GetDeviceInfo(), GetDeviceInfoResponse.class).send()).getResponse();
            // The reply is not null-checked here, so a null reply throws inside the try and ends
            // in the catch as an error response.
            if (!RESULT_OK.equals(getDeviceInfoResponse.getGetDeviceInfoResult())) {
                return iotRequest.clone(IOTResponseStatus.FAILED, (GetDeviceContextResponse) null);
            }

            // The context is filled from the router info: model, firmware, hardware version,
            // region and type. The state carries only the three MACs and the uplink-connected
            // flags; enabled flags, client counts and uplink times stay unset, unlike the
            // discovery path.
            RouterDeviceInfo routerDeviceInfo = getDeviceInfoResponse.getRouterDeviceInfo();
            GetDeviceContextResponse deviceContextResponse = new GetDeviceContextResponse();
            DeviceContextImpl deviceContext = new DeviceContextImpl();
            deviceContextResponse.setDeviceContext(deviceContext);
            deviceContext.setModel(routerDeviceInfo.getModel());
            deviceContext.setFirmwareId(routerDeviceInfo.getFirmwareVer());
            deviceContext.setHardwareVersion(routerDeviceInfo.getHardwareVer());
            deviceContext.setRegion(routerDeviceInfo.getRegion());
            deviceContext.setDeviceType(routerDeviceInfo.getDeviceType());

            BrivaLorDeviceState REDeviceState = new BrivaLorDeviceState();
            REDeviceState.setEthernetMac(routerDeviceInfo.getEthMacaddr());
            REDeviceState.setMac2g(routerDeviceInfo.getW2GMacaddr());
            REDeviceState.setMac5g(routerDeviceInfo.getW5GMacaddr());

            REDeviceState.setConnectedUplink2G(routerDeviceInfo.getW2GUplinkConnected());
            REDeviceState.setConnectedUplink5G(routerDeviceInfo.getW5GUplinkConnected());

            // The context was already placed in the response object, so setting its state here is
            // enough for the response to carry it.
            deviceContext.setDeviceState(REDeviceState);
            return iotRequest.clone(IOTResponseStatus.SUCCESS, deviceContextResponse);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }
}
