/*
 * Gives a smart device default behaviour: every capability method answers with notSupported, and
 * invoke routes a request to the matching method by its method string. A concrete device overrides
 * only the capabilities it implements, and invoke reaches those overrides through ordinary virtual
 * dispatch. The string constants are the names callers send, used as switch labels, so each must
 * match the request's method exactly. The two-argument invoke does not run the request itself: it
 * attaches the handler and hands the request to DeviceCommandQueue.
 */
package com.midetec.iot.devices;

import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.AccountSyncRequest;
import com.midetec.iot.devices.common.AccountSyncResponse;
import com.midetec.iot.devices.common.BindCloudRequest;
import com.midetec.iot.devices.common.BindCloudResponse;
import com.midetec.iot.devices.common.DisableThirdPartyIntegrationRequest;
import com.midetec.iot.devices.common.DisableThirdPartyIntegrationResponse;
import com.midetec.iot.devices.common.DiscoveryRequest;
import com.midetec.iot.devices.common.DiscoveryResponse;
import com.midetec.iot.devices.common.EnableThirdPartyIntegrationRequest;
import com.midetec.iot.devices.common.EnableThirdPartyIntegrationResponse;
import com.midetec.iot.devices.common.GetCloudInfoRequest;
import com.midetec.iot.devices.common.GetCloudInfoResponse;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.GetDeviceIconRequest;
import com.midetec.iot.devices.common.GetDeviceIconResponse;
import com.midetec.iot.devices.common.GetDeviceLocationRequest;
import com.midetec.iot.devices.common.GetDeviceLocationResponse;
import com.midetec.iot.devices.common.GetFirmwareListRequest;
import com.midetec.iot.devices.common.GetFirmwareListResponse;
import com.midetec.iot.devices.common.GetLinkieOnRequest;
import com.midetec.iot.devices.common.GetLinkieOnResponse;
import com.midetec.iot.devices.common.GetOnboardingStatusRequest;
import com.midetec.iot.devices.common.GetOnboardingStatusResponse;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.GetThirdPartyIntegrationInfoRequest;
import com.midetec.iot.devices.common.GetThirdPartyIntegrationInfoResponse;
import com.midetec.iot.devices.common.GetTimeRequest;
import com.midetec.iot.devices.common.GetTimeResponse;
import com.midetec.iot.devices.common.GetTimeZoneRequest;
import com.midetec.iot.devices.common.GetTimeZoneResponse;
import com.midetec.iot.devices.common.GetWiFiInfoRequest;
import com.midetec.iot.devices.common.GetWiFiInfoResponse;
import com.midetec.iot.devices.common.RebootRequest;
import com.midetec.iot.devices.common.RebootResponse;
import com.midetec.iot.devices.common.ResetRequest;
import com.midetec.iot.devices.common.ResetResponse;
import com.midetec.iot.devices.common.ScanWiFiRequest;
import com.midetec.iot.devices.common.ScanWiFiResponse;
import com.midetec.iot.devices.common.SetDeviceAliasRequest;
import com.midetec.iot.devices.common.SetDeviceAliasResponse;
import com.midetec.iot.devices.common.SetDeviceIconRequest;
import com.midetec.iot.devices.common.SetDeviceIconResponse;
import com.midetec.iot.devices.common.SetDeviceLocationRequest;
import com.midetec.iot.devices.common.SetDeviceLocationResponse;
import com.midetec.iot.devices.common.SetDeviceServerRequest;
import com.midetec.iot.devices.common.SetDeviceServerResponse;
import com.midetec.iot.devices.common.SetLinkieOnRequest;
import com.midetec.iot.devices.common.SetLinkieOnResponse;
import com.midetec.iot.devices.common.SetOnboardingStatusRequest;
import com.midetec.iot.devices.common.SetOnboardingStatusResponse;
import com.midetec.iot.devices.common.SetTimeZoneRequest;
import com.midetec.iot.devices.common.SetTimeZoneResponse;
import com.midetec.iot.devices.common.SetWiFiInfoRequest;
import com.midetec.iot.devices.common.SetWiFiInfoResponse;
import com.midetec.iot.devices.common.ThirdPartyCompatibilityRequest;
import com.midetec.iot.devices.common.ThirdPartyCompatibilityResponse;
import com.midetec.iot.devices.common.UnbindCloudRequest;
import com.midetec.iot.devices.common.UnbindCloudResponse;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.devices.common.UpdateFwResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetSupHoldOnRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetSupHoldOnResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetSupHoldOnRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetSupHoldOnResponse;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.exceptions.UnsupportedCapabilityException;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.network.response.ResponseHandler;

import java.util.List;

public abstract class AbstractSmartDevice extends Base implements SmartDevice {

    /**
     * A module name, not a method name; invoke has no case for it.
     */
    public static final String MODULE = "smartdevice";

    /**
     * These are the method names invoke accepts. Each constant is a case label, so the compiler
     * requires distinct values, and each of the 33 has a case. Most values equal the constant's
     * name, but this one's value is account_sync, so a request must send that spelling.
     */
    public static final String accountSync = "account_sync";
    public static final String bindCloud = "bindCloud";
    public static final String unbindCloud = "unbindCloud";
    public static final String enableThirdPartyIntegration = "enableThirdPartyIntegration";
    public static final String disableThirdPartyIntegration = "disableThirdPartyIntegration";
    public static final String getCloudInfo = "getCloudInfo";
    public static final String getDeviceContext = "getDeviceContext";
    public static final String getDeviceIcon = "getDeviceIcon";
    public static final String getDeviceLocation = "getDeviceLocation";
    public static final String getFirmwareList = "getFirmwareList";
    public static final String getOnboardingStatus = "getOnboardingStatus";
    public static final String getLinkieOn = "getLinkieOn";
    /**
     * The SupHoldOn pair uses request and response types from the dimmablesmartswitch.impl
     * package, yet the default stubs sit on every device.
     */
    public static final String getSupHoldOn = "getSupHoldOn";
    public static final String getSystemInfo = "getSystemInfo";
    public static final String getThirdPartyIntegrationInfo = "getThirdPartyIntegrationInfo";
    public static final String getTime = "getTime";
    public static final String getTimeZone = "getTimeZone";
    public static final String getWiFiInfo = "getWiFiInfo";
    public static final String discover = "discover";
    public static final String reboot = "reboot";
    public static final String reset = "reset";
    public static final String scanWiFi = "scanWiFi";
    public static final String setOnboardingStatus = "setOnboardingStatus";
    public static final String setDeviceAlias = "setDeviceAlias";
    public static final String setDeviceIcon = "setDeviceIcon";
    public static final String setDeviceLocation = "setDeviceLocation";
    public static final String setDeviceServer = "setDeviceServer";
    public static final String setLinkieOn = "setLinkieOn";
    public static final String setSupHoldOn = "setSupHoldOn";
    public static final String setTimeZone = "setTimeZone";
    public static final String setWiFiInfo = "setWiFiInfo";
    /**
     * Routed to setThirdPartyCompatibility, the only case whose target method name differs from
     * its label.
     */
    public static final String thirdPartyCompatibility = "thirdPartyCompatibility";
    public static final String updateFw = "updateFw";
    private static final SDKLogger logger = SDKLogger.getLoggerByName(AbstractSmartDevice.class.getName());

    /**
     * Each construction registers a new SmartDeviceRequestFactory with RequestFactory, so creating
     * several devices calls register several times.
     */
    public AbstractSmartDevice(MessageBroker messageBroker) {
        super(messageBroker);
        RequestFactory.register(new SmartDeviceRequestFactory());
    }

    /**
     * Like every capability stub here, this returns what notSupported builds for the request
     * instead of throwing, so a subclass overrides only the capabilities it supports.
     */
    @Override
    public IOTResponse<AccountSyncResponse> accountSync(IOTRequest<AccountSyncRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<BindCloudResponse> bindCloud(IOTRequest<BindCloudRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<DisableThirdPartyIntegrationResponse> disableThirdPartyIntegration(IOTRequest<DisableThirdPartyIntegrationRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<DiscoveryResponse> discover(IOTRequest<DiscoveryRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<EnableThirdPartyIntegrationResponse> enableThirdPartyIntegration(IOTRequest<EnableThirdPartyIntegrationRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetCloudInfoResponse> getCloudInfo(IOTRequest<GetCloudInfoRequest> request) {
        return notSupported(request);
    }

    /**
     * Lookup by device id, separate from the IOTRequest overload that invoke dispatches to; the
     * default returns null, so callers must handle a missing context.
     */
    @Override
    public DeviceContext getDeviceContext(String deviceId) {
        return null;
    }

    @Override
    public IOTResponse<GetDeviceIconResponse> getDeviceIcon(IOTRequest<GetDeviceIconRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetDeviceLocationResponse> getDeviceLocation(IOTRequest<GetDeviceLocationRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetFirmwareListResponse> getFirmwareList(IOTRequest<GetFirmwareListRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetLinkieOnResponse> getLinkieOn(IOTRequest<GetLinkieOnRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetOnboardingStatusResponse> getOnboardingStatus(IOTRequest<GetOnboardingStatusRequest> request) {
        return notSupported(request);
    }

    /**
     * A device without the SupHoldOn capability falls through to notSupported here.
     */
    @Override
    public IOTResponse<GetSupHoldOnResponse> getSupHoldOn(IOTRequest<GetSupHoldOnRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetThirdPartyIntegrationInfoResponse> getThirdPartyIntegrationInfo(IOTRequest<GetThirdPartyIntegrationInfoRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetTimeResponse> getTime(IOTRequest<GetTimeRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetTimeZoneResponse> getTimeZone(IOTRequest<GetTimeZoneRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetWiFiInfoResponse> getWiFiInfo(IOTRequest<GetWiFiInfoRequest> request) {
        return notSupported(request);
    }

    /**
     * Synchronous entry point: validation first, then a switch on the method string. Because
     * request is raw, each call passes it to a typed method unchecked, and nothing here checks
     * that the payload matches that method's request type.
     */
    @Override
    public IOTResponse invoke(IOTRequest request) {
        // An invalid request is answered with an InvalidRequestException response and never
        // reaches a capability method.
        if (!isValidRequest(request)) {
            return request.clone(new InvalidRequestException("invalid request"));
        }
        // Switching on a null String throws NullPointerException, so the method must be non-null
        // once validation passes.
        String method = request.getMethod();
        switch (method) {
            case getCloudInfo:
                return getCloudInfo(request);
            // The raw IOTRequest argument selects the IOTRequest overload of getDeviceContext, not
            // the String lookup.
            case getDeviceContext:
                return getDeviceContext(request);
            case getDeviceIcon:
                return getDeviceIcon(request);
            case getDeviceLocation:
                return getDeviceLocation(request);
            case getFirmwareList:
                return getFirmwareList(request);
            case getLinkieOn:
                return getLinkieOn(request);
            case getOnboardingStatus:
                return getOnboardingStatus(request);
            case getSupHoldOn:
                return getSupHoldOn(request);
            case getSystemInfo:
                return getSystemInfo(request);
            case getThirdPartyIntegrationInfo:
                return getThirdPartyIntegrationInfo(request);
            case getTime:
                return getTime(request);
            case getTimeZone:
                return getTimeZone(request);
            case getWiFiInfo:
                return getWiFiInfo(request);
            case discover:
                return discover(request);
            case scanWiFi:
                return scanWiFi(request);
            case setOnboardingStatus:
                return setOnboardingStatus(request);
            case setDeviceAlias:
                return setDeviceAlias(request);
            case setDeviceIcon:
                return setDeviceIcon(request);
            case setDeviceLocation:
                return setDeviceLocation(request);
            case setDeviceServer:
                return setDeviceServer(request);
            case setLinkieOn:
                return setLinkieOn(request);
            case setSupHoldOn:
                return setSupHoldOn(request);
            case setTimeZone:
                return setTimeZone(request);
            case setWiFiInfo:
                return setWiFiInfo(request);
            case bindCloud:
                return bindCloud(request);
            case unbindCloud:
                return unbindCloud(request);
            case reset:
                return reset(request);
            case reboot:
                return reboot(request);
            case updateFw:
                return updateFw(request);
            case accountSync:
                return accountSync(request);
            case enableThirdPartyIntegration:
                return enableThirdPartyIntegration(request);
            case disableThirdPartyIntegration:
                return disableThirdPartyIntegration(request);
            // The label is thirdPartyCompatibility, but the target is the set method.
            case thirdPartyCompatibility:
                return setThirdPartyCompatibility(request);
            // An unknown name becomes an UnsupportedCapabilityException response; for example,
            // method foo yields the message "foo not supported.".
            default:
                return request.clone(new UnsupportedCapabilityException(method + " not supported."));
        }
    }

    @Override
    public IOTResponse<RebootResponse> reboot(IOTRequest<RebootRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ResetResponse> reset(IOTRequest<ResetRequest> request) {
        return notSupported(request);
    }

    /**
     * Returns null by default rather than an empty list, so callers must null-check before
     * iterating.
     */
    @Override
    public List<DeviceContext> resolveVirtualDevices(DeviceContext deviceContext) {
        return null;
    }

    @Override
    public IOTResponse<ScanWiFiResponse> scanWiFi(IOTRequest<ScanWiFiRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetDeviceAliasResponse> setDeviceAlias(IOTRequest<SetDeviceAliasRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetDeviceIconResponse> setDeviceIcon(IOTRequest<SetDeviceIconRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetDeviceLocationResponse> setDeviceLocation(IOTRequest<SetDeviceLocationRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetDeviceServerResponse> setDeviceServer(IOTRequest<SetDeviceServerRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetLinkieOnResponse> setLinkieOn(IOTRequest<SetLinkieOnRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetOnboardingStatusResponse> setOnboardingStatus(IOTRequest<SetOnboardingStatusRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetSupHoldOnResponse> setSupHoldOn(IOTRequest<SetSupHoldOnRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached from invoke only under the name thirdPartyCompatibility; no method string equals
     * this method's name.
     */
    @Override
    public IOTResponse<ThirdPartyCompatibilityResponse> setThirdPartyCompatibility(IOTRequest<ThirdPartyCompatibilityRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetTimeZoneResponse> setTimeZone(IOTRequest<SetTimeZoneRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetWiFiInfoResponse> setWiFiInfo(IOTRequest<SetWiFiInfoRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<UnbindCloudResponse> unbindCloud(IOTRequest<UnbindCloudRequest> unbindCloudRequest) {
        return notSupported(unbindCloudRequest);
    }

    /**
     * An override can build an AbstractFirmwareUpgradeAgent subclass from this same request, since
     * that agent's constructor takes an IOTRequest<UpdateFwRequest> and its send returns
     * IOTResponse<UpdateFwResponse>.
     */
    @Override
    public IOTResponse<UpdateFwResponse> updateFw(IOTRequest<UpdateFwRequest> request) {
        return notSupported(request);
    }

    /**
     * The overload invoke reaches for getDeviceContext requests; the default answers notSupported
     * rather than null.
     */
    @Override
    public IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest> rpcRequest) {
        return notSupported(rpcRequest);
    }

    /**
     * Asynchronous entry point. The handler is stored on the request, where DeviceCommand.run
     * reads it through getResponseHandler, and the device and request go to the shared
     * DeviceCommandQueue instance. This method returns nothing, so results reach the caller only
     * through the handler.
     */
    @Override
    public void invoke(IOTRequest request, ResponseHandler responseHandler) {
        // Replaces any handler already set on the request.
        request.setResponseHandler(responseHandler);
        DeviceCommandQueue.getInstance().insert(this, request);
    }

}
