package com.midetec.iot.devices.brivalor;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.common.GetDeviceAliasRequest;
import com.midetec.iot.devices.common.GetDeviceAliasResponse;
import com.midetec.iot.devices.common.GetLedRequest;
import com.midetec.iot.devices.common.GetLedResponse;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.SetLedRequest;
import com.midetec.iot.devices.common.SetLedResponse;
import com.midetec.iot.devices.common.StartWiFiScanRequest;
import com.midetec.iot.devices.common.StartWiFiScanResponse;
import com.midetec.iot.devices.brivalor.impl.AddACLRuleRequest;
import com.midetec.iot.devices.brivalor.impl.AddACLRuleResponse;
import com.midetec.iot.devices.brivalor.impl.ApplyChangesRequest;
import com.midetec.iot.devices.brivalor.impl.ApplyChangesResponse;
import com.midetec.iot.devices.brivalor.impl.DeleteACLRuleRequest;
import com.midetec.iot.devices.brivalor.impl.DeleteACLRuleResponse;
import com.midetec.iot.devices.brivalor.impl.GetACLRequest;
import com.midetec.iot.devices.brivalor.impl.GetACLResponse;
import com.midetec.iot.devices.brivalor.impl.GetACLSettingsRequest;
import com.midetec.iot.devices.brivalor.impl.GetACLSettingsResponse;
import com.midetec.iot.devices.brivalor.impl.GetClientsRequest;
import com.midetec.iot.devices.brivalor.impl.GetClientsResponse;
import com.midetec.iot.devices.brivalor.impl.GetDownlinkWiFiInfoRequest;
import com.midetec.iot.devices.brivalor.impl.GetDownlinkWiFiInfoResponse;
import com.midetec.iot.devices.brivalor.impl.GetHighSpeedModeRequest;
import com.midetec.iot.devices.brivalor.impl.GetHighSpeedModeResponse;
import com.midetec.iot.devices.brivalor.impl.GetLoginCredentialsRequest;
import com.midetec.iot.devices.brivalor.impl.GetLoginCredentialsResponse;
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiInfoRequest;
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiInfoResponse;
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiRSSIRequest;
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiRSSIResponse;
import com.midetec.iot.devices.brivalor.impl.LoginRequest;
import com.midetec.iot.devices.brivalor.impl.LoginResponse;
import com.midetec.iot.devices.brivalor.impl.LogoutRequest;
import com.midetec.iot.devices.brivalor.impl.LogoutResponse;
import com.midetec.iot.devices.brivalor.impl.ResetACLListRequest;
import com.midetec.iot.devices.brivalor.impl.ResetACLListResponse;
import com.midetec.iot.devices.brivalor.impl.ResetDownlinkWiFiRequest;
import com.midetec.iot.devices.brivalor.impl.ResetDownlinkWiFiResponse;
import com.midetec.iot.devices.brivalor.impl.ResetUplinkWiFiRequest;
import com.midetec.iot.devices.brivalor.impl.ResetUplinkWiFiResponse;
import com.midetec.iot.devices.brivalor.impl.RestartNetworkInterfaceRequest;
import com.midetec.iot.devices.brivalor.impl.RestartNetworkInterfaceResponse;
import com.midetec.iot.devices.brivalor.impl.SetACLSettingsRequest;
import com.midetec.iot.devices.brivalor.impl.SetACLSettingsResponse;
import com.midetec.iot.devices.brivalor.impl.SetDownlinkWiFiInfoRequest;
import com.midetec.iot.devices.brivalor.impl.SetDownlinkWiFiInfoResponse;
import com.midetec.iot.devices.brivalor.impl.SetDownlinkWiFiWEPRequest;
import com.midetec.iot.devices.brivalor.impl.SetDownlinkWiFiWEPResponse;
import com.midetec.iot.devices.brivalor.impl.SetHighSpeedModeRequest;
import com.midetec.iot.devices.brivalor.impl.SetHighSpeedModeResponse;
import com.midetec.iot.devices.brivalor.impl.SetLoginCredentialsRequest;
import com.midetec.iot.devices.brivalor.impl.SetLoginCredentialsResponse;
import com.midetec.iot.devices.brivalor.impl.SetRegionRequest;
import com.midetec.iot.devices.brivalor.impl.SetRegionResponse;
import com.midetec.iot.devices.brivalor.impl.SetUplinkWiFiInfoRequest;
import com.midetec.iot.devices.brivalor.impl.SetUplinkWiFiInfoResponse;
import com.midetec.iot.devices.brivalor.impl.SetUplinkWiFiWEPRequest;
import com.midetec.iot.devices.brivalor.impl.SetUplinkWiFiWEPResponse;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

public abstract class AbstractBrivaLor extends AbstractSmartDevice implements BrivaLor
{
    /**
     * This is the value returned by getModule, which identifies the module this device belongs to.
     * Changing it changes how requests are matched to this class.
     */
    public static final String MODULE = "brivalor";

    /**
     * Each constant below is both the method name carried in a request and a case label in invoke.
     * Case labels must be compile-time constants, which is why these are static final literals.
     * Changing a value changes the name clients must send.
     */
    public static final String startWiFiScan = "startWiFiScan";

    public static final String setUplinkWiFiWEP = "setUplinkWiFiWEP";

    public static final String getACLSettings = "getACLSettings";

    public static final String setDownlinkWiFiInfo = "setDownlinkWiFiInfo";

    public static final String setHighSpeedMode = "setHighSpeedMode";

    public static final String resetDownlinkWiFi = "resetDownlinkWiFi";

    public static final String getACL = "getACL";

    public static final String getLed = "getLed";

    public static final String logout = "logout";

    public static final String setLed = "setLed";

    public static final String setLoginCredentials = "setLoginCredentials";

    public static final String getDownlinkWiFiInfo = "getDownlinkWiFiInfo";

    public static final String addACLRule = "addACLRule";

    public static final String getHighSpeedMode = "getHighSpeedMode";

    public static final String login = "login";

    public static final String resetUplinkWiFi = "resetUplinkWiFi";

    public static final String setUplinkWiFiInfo = "setUplinkWiFiInfo";

    public static final String getSystemInfo = "getSystemInfo";

    public static final String setRegion = "setRegion";

    public static final String applyChanges = "applyChanges";

    public static final String setDownlinkWiFiWEP = "setDownlinkWiFiWEP";

    public static final String setACLSettings = "setACLSettings";

    public static final String getLoginCredentials = "getLoginCredentials";

    public static final String getUplinkWiFiInfo = "getUplinkWiFiInfo";

    public static final String getUplinkWiFiRSSI = "getUplinkWiFiRSSI";

    public static final String resetACLList = "resetACLList";

    public static final String getClients = "getClients";

    public static final String deleteACLRule = "deleteACLRule";

    public static final String restartNetworkInterface = "restartNetworkInterface";

    public static final String getDeviceAlias = "getDeviceAlias";

    public AbstractBrivaLor(MessageBroker messageBroker)
    {
        super(messageBroker);
        // The constructor registers a new BrivaLorRequestFactory, so every constructed
        // instance registers one again. Code that creates many extenders performs that many
        // registrations.
        RequestFactory.register(new BrivaLorRequestFactory());
    }

    /**
     * Every operation in this class answers notSupported by default. A concrete extender overrides
     * only the calls its hardware handles, and invoke then reaches the override through virtual
     * dispatch.
     */
    @Override
    public IOTResponse<StartWiFiScanResponse> startWiFiScan(IOTRequest<StartWiFiScanRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetUplinkWiFiWEPResponse> setUplinkWiFiWEP(IOTRequest<SetUplinkWiFiWEPRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetACLSettingsResponse> getACLSettings(IOTRequest<GetACLSettingsRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetDownlinkWiFiInfoResponse> setDownlinkWiFiInfo(IOTRequest<SetDownlinkWiFiInfoRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetHighSpeedModeResponse> setHighSpeedMode(IOTRequest<SetHighSpeedModeRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ResetDownlinkWiFiResponse> resetDownlinkWiFi(IOTRequest<ResetDownlinkWiFiRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetACLResponse> getACL(IOTRequest<GetACLRequest> request)
    {
        return notSupported(request);
    }

    /**
     * The LED operations use the common request types shared with other devices. They are still
     * routed through this class's own switch before the parent's.
     */
    @Override
    public IOTResponse<GetLedResponse> getLed(IOTRequest<GetLedRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<LogoutResponse> logout(IOTRequest<LogoutRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetLoginCredentialsResponse> setLoginCredentials(IOTRequest<SetLoginCredentialsRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetDownlinkWiFiInfoResponse> getDownlinkWiFiInfo(IOTRequest<GetDownlinkWiFiInfoRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<AddACLRuleResponse> addACLRule(IOTRequest<AddACLRuleRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetHighSpeedModeResponse> getHighSpeedMode(IOTRequest<GetHighSpeedModeRequest> request)
    {
        return notSupported(request);
    }

    /**
     * Login and logout are plain dispatch targets here. This class keeps no session state, so any
     * ordering between login and other calls belongs to overriding classes.
     */
    @Override
    public IOTResponse<LoginResponse> login(IOTRequest<LoginRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ResetUplinkWiFiResponse> resetUplinkWiFi(IOTRequest<ResetUplinkWiFiRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetUplinkWiFiInfoResponse> setUplinkWiFiInfo(IOTRequest<SetUplinkWiFiInfoRequest> request)
    {
        return notSupported(request);
    }

    /**
     * getSystemInfo is also listed in the switch, so a subclass must override it here for it to be
     * answered. A default in the parent class is never reached for this name.
     */
    @Override
    public IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetRegionResponse> setRegion(IOTRequest<SetRegionRequest> request)
    {
        return notSupported(request);
    }

    /**
     * applyChanges is a separate operation in the dispatch table. No call in this class invokes it
     * after the set or reset methods, so any need to apply changes rests with the caller or a
     * subclass.
     */
    @Override
    public IOTResponse<ApplyChangesResponse> applyChanges(IOTRequest<ApplyChangesRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetDownlinkWiFiWEPResponse> setDownlinkWiFiWEP(IOTRequest<SetDownlinkWiFiWEPRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetACLSettingsResponse> setACLSettings(IOTRequest<SetACLSettingsRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetLoginCredentialsResponse> getLoginCredentials(IOTRequest<GetLoginCredentialsRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetUplinkWiFiInfoResponse> getUplinkWiFiInfo(IOTRequest<GetUplinkWiFiInfoRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetUplinkWiFiRSSIResponse> getUplinkWiFiRSSI(IOTRequest<GetUplinkWiFiRSSIRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ResetACLListResponse> resetACLList(IOTRequest<ResetACLListRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetClientsResponse> getClients(IOTRequest<GetClientsRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<DeleteACLRuleResponse> deleteACLRule(IOTRequest<DeleteACLRuleRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<RestartNetworkInterfaceResponse> restartNetworkInterface(IOTRequest<RestartNetworkInterfaceRequest> request)
    {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetDeviceAliasResponse> getDeviceAlias(IOTRequest<GetDeviceAliasRequest> request)
    {
        return notSupported(request);
    }

    /**
     * The returned value is the MODULE constant, so the two cannot drift apart.
     */
    @Override
    public String getModule()
    {
        return MODULE;
    }

    @Override
    public IOTResponse invoke(IOTRequest request)
    {
        // Validation comes before reading the method name. An invalid request gets a response that
        // carries an InvalidRequestException instead of having one thrown, so callers must inspect
        // the response rather than catch.
        if (!this.isValidRequest(request))
        {
            return request.clone(new InvalidRequestException("invalid request"));
        }
        String method = request.getMethod();
        // A switch on a String throws NullPointerException if the selector is null. This line
        // relies on isValidRequest having rejected requests without a method name. Matching is
        // exact and case-sensitive, so "GetLed" does not reach getLed.
        switch (method)
        {
            case startWiFiScan:
                return startWiFiScan(request);
            case setUplinkWiFiWEP:
                return setUplinkWiFiWEP(request);
            case getACLSettings:
                return getACLSettings(request);
            case setDownlinkWiFiInfo:
                return setDownlinkWiFiInfo(request);
            case setHighSpeedMode:
                return setHighSpeedMode(request);
            case resetDownlinkWiFi:
                return resetDownlinkWiFi(request);
            case getACL:
                return getACL(request);
            case getLed:
                return getLed(request);
            case logout:
                return logout(request);
            case setLed:
                return setLed(request);
            case setLoginCredentials:
                return setLoginCredentials(request);
            case getDownlinkWiFiInfo:
                return getDownlinkWiFiInfo(request);
            case addACLRule:
                return addACLRule(request);
            case getHighSpeedMode:
                return getHighSpeedMode(request);
            case login:
                return login(request);
            case resetUplinkWiFi:
                return resetUplinkWiFi(request);
            case setUplinkWiFiInfo:
                return setUplinkWiFiInfo(request);
            case getSystemInfo:
                return getSystemInfo(request);
            case setRegion:
                return setRegion(request);
            case applyChanges:
                return applyChanges(request);
            case setDownlinkWiFiWEP:
                return setDownlinkWiFiWEP(request);
            case setACLSettings:
                return setACLSettings(request);
            case getLoginCredentials:
                return getLoginCredentials(request);
            case getUplinkWiFiInfo:
                return getUplinkWiFiInfo(request);
            case getUplinkWiFiRSSI:
                return getUplinkWiFiRSSI(request);
            case resetACLList:
                return resetACLList(request);
            case getClients:
                return getClients(request);
            case deleteACLRule:
                return deleteACLRule(request);
            case restartNetworkInterface:
                return restartNetworkInterface(request);
            case getDeviceAlias:
                return getDeviceAlias(request);
            // Any method name not listed here is passed to the parent device's invoke. Names
            // defined in both places are answered here first, so the range-extender handling of
            // getLed, setLed and getSystemInfo shadows any parent handling.
            default:
                return super.invoke(request);
        }
    }
}
