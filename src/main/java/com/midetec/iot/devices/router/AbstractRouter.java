/*
 * Gives router devices a common base: it names router operations with string constants, turns an
 * incoming request into a call on the matching typed operation method, and supplies a default for
 * each operation it dispatches that hands the request to the inherited notSupported helper.
 * Construction runs the parent device setup with the message broker and then registers a
 * RouterRequestFactory with RequestFactory. invoke checks the request with isValidRequest,
 * switches on request.getMethod() to pick an operation, and passes any name it does not match to
 * the parent's invoke. A concrete router overrides only the operations it handles; because invoke
 * calls them on the instance, those overrides are reached without editing the switch.
 */
package com.midetec.iot.devices.router;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.router.impl.AddParentalControlRequest;
import com.midetec.iot.devices.router.impl.AddParentalControlResponse;
import com.midetec.iot.devices.router.impl.BlockClientRequest;
import com.midetec.iot.devices.router.impl.BlockClientResponse;
import com.midetec.iot.devices.router.impl.ChangePasswordRequest;
import com.midetec.iot.devices.router.impl.ChangePasswordResponse;
import com.midetec.iot.devices.router.impl.CloneWanMacRequest;
import com.midetec.iot.devices.router.impl.CloneWanMacResponse;
import com.midetec.iot.devices.router.impl.CloseIOTNetworkEnrollmentRequest;
import com.midetec.iot.devices.router.impl.CloseIOTNetworkEnrollmentResponse;
import com.midetec.iot.devices.router.impl.CloseIOTNetworkRequest;
import com.midetec.iot.devices.router.impl.CloseIOTNetworkResponse;
import com.midetec.iot.devices.router.impl.ConfigureTallaDorRequest;
import com.midetec.iot.devices.router.impl.ConfigureTallaDorResponse;
import com.midetec.iot.devices.router.impl.ControlIOTDeviceRequest;
import com.midetec.iot.devices.router.impl.ControlIOTDeviceResponse;
import com.midetec.iot.devices.router.impl.DeleteParentalControlRequest;
import com.midetec.iot.devices.router.impl.DisableGuestWirelessRequest;
import com.midetec.iot.devices.router.impl.DisableGuestWirelessResponse;
import com.midetec.iot.devices.router.impl.DisableWirelessRequest;
import com.midetec.iot.devices.router.impl.DisableWirelessResponse;
import com.midetec.iot.devices.router.impl.EnableGuestWirelessRequest;
import com.midetec.iot.devices.router.impl.EnableGuestWirelessResponse;
import com.midetec.iot.devices.router.impl.EnableWirelessRequest;
import com.midetec.iot.devices.router.impl.EnableWirelessResponse;
import com.midetec.iot.devices.router.impl.ExecuteIOTSceneRequest;
import com.midetec.iot.devices.router.impl.ExecuteIOTSceneResponse;
import com.midetec.iot.devices.router.impl.ForceIOTDeviceResetRequest;
import com.midetec.iot.devices.router.impl.ForceIOTDeviceResetResponse;
import com.midetec.iot.devices.router.impl.GetBlockedClientCountRequest;
import com.midetec.iot.devices.router.impl.GetBlockedClientCountResponse;
import com.midetec.iot.devices.router.impl.GetClientsRequest;
import com.midetec.iot.devices.router.impl.GetClientsResponse;
import com.midetec.iot.devices.router.impl.GetTallaDorCredentialsRequest;
import com.midetec.iot.devices.router.impl.GetTallaDorCredentialsResponse;
import com.midetec.iot.devices.router.impl.GetGuestWirelessRequest;
import com.midetec.iot.devices.router.impl.GetGuestWirelessResponse;
import com.midetec.iot.devices.router.impl.GetIOTDeviceInfoRequest;
import com.midetec.iot.devices.router.impl.GetIOTDeviceInfoResponse;
import com.midetec.iot.devices.router.impl.GetIOTDeviceListRequest;
import com.midetec.iot.devices.router.impl.GetIOTDeviceListResponse;
import com.midetec.iot.devices.router.impl.GetIOTDeviceRemoveStatusRequest;
import com.midetec.iot.devices.router.impl.GetIOTDeviceRemoveStatusResponse;
import com.midetec.iot.devices.router.impl.GetInternetSpeedRequest;
import com.midetec.iot.devices.router.impl.GetInternetSpeedResponse;
import com.midetec.iot.devices.router.impl.GetParentalControlInfoRequest;
import com.midetec.iot.devices.router.impl.GetParentalControlInfoResponse;
import com.midetec.iot.devices.router.impl.GetRegionRequest;
import com.midetec.iot.devices.router.impl.GetRegionResponse;
import com.midetec.iot.devices.router.impl.GetScreenAccessPinRequest;
import com.midetec.iot.devices.router.impl.GetScreenAccessPinResponse;
import com.midetec.iot.devices.router.impl.GetWANConfigRequest;
import com.midetec.iot.devices.router.impl.GetWANConfigResponse;
import com.midetec.iot.devices.router.impl.GetSolleNorRequest;
import com.midetec.iot.devices.router.impl.GetSolleNorResponse;
import com.midetec.iot.devices.router.impl.GetWirelessConfigRequest;
import com.midetec.iot.devices.router.impl.GetWirelessConfigResponse;
import com.midetec.iot.devices.router.impl.ListBlockedClientsRequest;
import com.midetec.iot.devices.router.impl.ListBlockedClientsResponse;
import com.midetec.iot.devices.router.impl.LoginRequest;
import com.midetec.iot.devices.router.impl.LoginResponse;
import com.midetec.iot.devices.router.impl.LogoutRequest;
import com.midetec.iot.devices.router.impl.LogoutResponse;
import com.midetec.iot.devices.router.impl.NotifyOnboardingStatusRequest;
import com.midetec.iot.devices.router.impl.NotifyOnboardingStatusResponse;
import com.midetec.iot.devices.router.impl.NotifyScreenAccessPinRequest;
import com.midetec.iot.devices.router.impl.NotifyScreenAccessPinResponse;
import com.midetec.iot.devices.router.impl.OpenIOTNetworkEnrollmentRequest;
import com.midetec.iot.devices.router.impl.OpenIOTNetworkEnrollmentResponse;
import com.midetec.iot.devices.router.impl.PauseClientInternetAccessRequest;
import com.midetec.iot.devices.router.impl.PauseClientInternetAccessResponse;
import com.midetec.iot.devices.router.impl.RemoveIOTDeviceRequest;
import com.midetec.iot.devices.router.impl.RemoveIOTDeviceResponse;
import com.midetec.iot.devices.router.impl.ResumeClientInternetAccessRequest;
import com.midetec.iot.devices.router.impl.ResumeClientInternetAccessResponse;
import com.midetec.iot.devices.router.impl.SetClientNicknameRequest;
import com.midetec.iot.devices.router.impl.SetClientNicknameResponse;
import com.midetec.iot.devices.router.impl.SetTallaDorRequest;
import com.midetec.iot.devices.router.impl.SetTallaDorResponse;
import com.midetec.iot.devices.router.impl.SetGuestWirelessDualRequest;
import com.midetec.iot.devices.router.impl.SetGuestWirelessDualResponse;
import com.midetec.iot.devices.router.impl.SetGuestWirelessRequest;
import com.midetec.iot.devices.router.impl.SetGuestWirelessResponse;
import com.midetec.iot.devices.router.impl.SetIOTDeviceNameRequest;
import com.midetec.iot.devices.router.impl.SetIOTDeviceNameResponse;
import com.midetec.iot.devices.router.impl.SetLoginCredentialsRequest;
import com.midetec.iot.devices.router.impl.SetLoginCredentialsResponse;
import com.midetec.iot.devices.router.impl.SetParentalContentRestrictionsRequest;
import com.midetec.iot.devices.router.impl.SetParentalContentRestrictionsResponse;
import com.midetec.iot.devices.router.impl.SetParentalControlInfoRequest;
import com.midetec.iot.devices.router.impl.SetParentalControlInfoResponse;
import com.midetec.iot.devices.router.impl.SetRegionRequest;
import com.midetec.iot.devices.router.impl.SetRegionResponse;
import com.midetec.iot.devices.router.impl.SetTimeRequest;
import com.midetec.iot.devices.router.impl.SetTimeResponse;
import com.midetec.iot.devices.router.impl.SetWANConfigRequest;
import com.midetec.iot.devices.router.impl.SetWANConfigResponse;
import com.midetec.iot.devices.router.impl.SetWiFiRequest;
import com.midetec.iot.devices.router.impl.SetWiFiResponse;
import com.midetec.iot.devices.router.impl.SetWirelessAdvancedRequest;
import com.midetec.iot.devices.router.impl.SetWirelessAdvancedResponse;
import com.midetec.iot.devices.router.impl.SetWirelessDualRequest;
import com.midetec.iot.devices.router.impl.SetWirelessDualResponse;
import com.midetec.iot.devices.router.impl.SetWirelessRequest;
import com.midetec.iot.devices.router.impl.SetWirelessResponse;
import com.midetec.iot.devices.router.impl.StartInternetSpeedTestRequest;
import com.midetec.iot.devices.router.impl.StartInternetSpeedTestResponse;
import com.midetec.iot.devices.router.impl.StopForceIOTDeviceResetRequest;
import com.midetec.iot.devices.router.impl.StopForceIOTDeviceResetResponse;
import com.midetec.iot.devices.router.impl.UnblockClientRequest;
import com.midetec.iot.devices.router.impl.UnblockClientResponse;
import com.midetec.iot.devices.router.impl.UpdateParentalControlRequest;
import com.midetec.iot.devices.router.impl.UpdateParentalControlResponse;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;

/**
 * Being abstract, it is only created through a subclass, which overrides the typed operations its
 * device supports; any operation the subclass leaves alone still answers through the notSupported
 * default declared here, so a partial implementation compiles and returns a response for every
 * dispatched name.
 */
public abstract class AbstractRouter extends AbstractSmartDevice implements Router {

    /**
     * Returned by getModule, so every router subclass reports this same module name unless it
     * overrides getModule itself.
     */
    public static final String MODULE = "router";
    /**
     * Each value is the exact text a request carries in getMethod(). Each is a static final String
     * initialised from a literal, which makes it a compile-time constant, and Java allows only
     * such constants as case labels in invoke's switch. Changing a value changes which request
     * method string reaches that operation. Matching is exact and case-sensitive, so "SetWiFi"
     * matches none of these.
     */
    public static final String addParentalControl = "addParentalControl";
    public static final String blockClient = "blockClient";
    public static final String changePassword = "changePassword";
    public static final String cloneWanMac = "cloneWanMac";
    public static final String closeIOTNetwork = "closeIOTNetwork";
    public static final String closeIOTNetworkEnrollment = "closeIOTNetworkEnrollment";
    public static final String configureTallaDor = "configureTallaDor";
    public static final String controlIOTDevice = "controlIOTDevice";
    public static final String deleteParentalControl = "deleteParentalControl";
    public static final String disableGuestWireless = "disableGuestWireless";
    public static final String disableWireless = "disableWireless";
    public static final String enableGuestWireless = "enableGuestWireless";
    public static final String enableWireless = "enableWireless";
    public static final String executeIOTScene = "executeIOTScene";
    public static final String forceIOTDeviceReset = "forceIOTDeviceReset";
    public static final String getBlockedClientCount = "getBlockedClientCount";
    public static final String getBlockedClientList = "getBlockedClientList";
    public static final String getClients = "getClients";
    public static final String getTallaDorCredentials = "getTallaDorCredentials";
    public static final String getGuestWireless = "getGuestWireless";
    public static final String getIOTDeviceInfo = "getIOTDeviceInfo";
    public static final String getIOTDeviceList = "getIOTDeviceList";
    public static final String getIOTDeviceRemoveStatus = "getIOTDeviceRemoveStatus";
    public static final String getInternetSpeed = "getInternetSpeed";
    public static final String getParentalControlInfo = "getParentalControlInfo";
    public static final String getRegion = "getRegion";
    public static final String getScreenAccessPin = "getScreenAccessPin";
    public static final String getWANConfig = "getWANConfig";
    public static final String getSolleNor = "getSolleNor";
    public static final String getWirelessConfig = "getWirelessConfig";
    public static final String listBlockedClients = "listBlockedClients";
    public static final String login = "login";
    public static final String logout = "logout";
    public static final String notifyOnboardingStatus = "notifyOnboardingStatus";
    public static final String notifyScreenAccessPin = "notifyScreenAccessPin";
    public static final String openIOTNetworkEnrollment = "openIOTNetworkEnrollment";
    public static final String pauseClientInternetAccess = "pauseClientInternetAccess";
    public static final String removeIOTDevice = "removeIOTDevice";
    public static final String resumeClientInternetAccess = "resumeClientInternetAccess";
    public static final String setClientNickname = "setClientNickname";
    public static final String setTallaDor = "setTallaDor";
    public static final String setGuestWireless = "setGuestWireless";
    public static final String setGuestWirelessDual = "setGuestWirelessDual";
    public static final String setIOTDeviceName = "setIOTDeviceName";
    public static final String setLoginCredentials = "setLoginCredentials";
    public static final String setParentalContentRestrictions = "setParentalContentRestrictions";
    public static final String setParentalControlInfo = "setParentalControlInfo";
    public static final String setRegion = "setRegion";
    public static final String setTime = "setTime";
    public static final String setWANConfig = "setWANConfig";
    public static final String setWiFi = "setWiFi";
    public static final String setWireless = "setWireless";
    public static final String setWirelessAdvanced = "setWirelessAdvanced";
    public static final String setWirelessDual = "setWirelessDual";
    public static final String startInternetSpeedTest = "startInternetSpeedTest";
    public static final String stopForceIOTDeviceReset = "stopForceIOTDeviceReset";
    public static final String unblockClient = "unblockClient";

    public static final String updateParentalControl = "updateParentalControl";

    /**
     * Takes the broker that the parent device setup needs; no router state of its own is created
     * here.
     */
    public AbstractRouter(MessageBroker broker) {
        super(broker);
        // Runs after super(broker) has returned, so the parent setup is complete before
        // RequestFactory sees the router factory. This line runs once per constructed router, not
        // once per class; what RequestFactory does with a repeated registration is decided inside
        // RequestFactory.
        RequestFactory.register(new RouterRequestFactory());
    }

    /**
     * Reached from invoke's addParentalControl case. Like the other defaults in this class, it
     * returns whatever the inherited notSupported builds from the request. A subclass that
     * supports the operation overrides this method, and invoke then reaches the override with no
     * change to the switch.
     */
    @Override
    public IOTResponse<AddParentalControlResponse> addParentalControl(IOTRequest<AddParentalControlRequest> request) {
        return notSupported(request);
    }

    /**
     * blockClient and unblockClient have separate cases and separate defaults. A subclass that
     * overrides only one still answers the other through notSupported.
     */
    @Override
    public IOTResponse<BlockClientResponse> blockClient(IOTRequest<BlockClientRequest> request) {
        return notSupported(request);
    }

    /**
     * changePassword and setLoginCredentials are dispatched under different method names.
     * Overriding one does not change what the other returns.
     */
    @Override
    public IOTResponse<ChangePasswordResponse> changePassword(IOTRequest<ChangePasswordRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<CloneWanMacResponse> cloneWanMac(IOTRequest<CloneWanMacRequest> request) {
        return notSupported(request);
    }

    /**
     * Separate from closeIOTNetworkEnrollment: each name has its own case in invoke and its own
     * default here, so each must be overridden on its own.
     */
    @Override
    public IOTResponse<CloseIOTNetworkResponse> closeIOTNetwork(IOTRequest<CloseIOTNetworkRequest> request) {
        return notSupported(request);
    }

    /**
     * Paired by name with openIOTNetworkEnrollment, but nothing in this class links the two. Each
     * answers independently, and no order between them is enforced by invoke.
     */
    @Override
    public IOTResponse<CloseIOTNetworkEnrollmentResponse> closeIOTNetworkEnrollment(IOTRequest<CloseIOTNetworkEnrollmentRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ConfigureTallaDorResponse> configureTallaDor(IOTRequest<ConfigureTallaDorRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ControlIOTDeviceResponse> controlIOTDevice(IOTRequest<ControlIOTDeviceRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<DeleteParentalControlRequest> deleteParentalControl(IOTRequest<DeleteParentalControlRequest> request) {
        return notSupported(request);
    }

    /**
     * enableGuestWireless and disableGuestWireless are separate names with separate defaults.
     * Supporting guest wireless on/off means overriding both, and overriding getGuestWireless as
     * well if its state is to be read back.
     */
    @Override
    public IOTResponse<DisableGuestWirelessResponse> disableGuestWireless(IOTRequest<DisableGuestWirelessRequest> request) {
        return notSupported(request);
    }

    /**
     * enableWireless and disableWireless are dispatched separately. An override of one leaves the
     * other on the notSupported default.
     */
    @Override
    public IOTResponse<DisableWirelessResponse> disableWireless(IOTRequest<DisableWirelessRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<EnableGuestWirelessResponse> enableGuestWireless(IOTRequest<EnableGuestWirelessRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<EnableWirelessResponse> enableWireless(IOTRequest<EnableWirelessRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ExecuteIOTSceneResponse> executeIOTScene(IOTRequest<ExecuteIOTSceneRequest> request) {
        return notSupported(request);
    }

    /**
     * forceIOTDeviceReset and stopForceIOTDeviceReset are independent cases. invoke keeps no state
     * between them, so any link between starting and stopping a reset must live in the subclass.
     */
    @Override
    public IOTResponse<ForceIOTDeviceResetResponse> forceIOTDeviceReset(IOTRequest<ForceIOTDeviceResetRequest> request) {
        return notSupported(request);
    }

    /**
     * getBlockedClientCount and listBlockedClients are routed under different names. Overriding
     * the list does not supply the count, and the reverse is also true.
     */
    @Override
    public IOTResponse<GetBlockedClientCountResponse> getBlockedClientCount(IOTRequest<GetBlockedClientCountRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetClientsResponse> getClients(IOTRequest<GetClientsRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetTallaDorCredentialsResponse> getTallaDorCredentials(IOTRequest<GetTallaDorCredentialsRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetGuestWirelessResponse> getGuestWireless(IOTRequest<GetGuestWirelessRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetIOTDeviceInfoResponse> getIOTDeviceInfo(IOTRequest<GetIOTDeviceInfoRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetIOTDeviceListResponse> getIOTDeviceList(IOTRequest<GetIOTDeviceListRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetIOTDeviceRemoveStatusResponse> getIOTDeviceRemoveStatus(IOTRequest<GetIOTDeviceRemoveStatusRequest> request) {
        return notSupported(request);
    }

    /**
     * startInternetSpeedTest and getInternetSpeed are separate calls with separate defaults.
     * invoke does not require the first before the second, so a subclass decides what
     * getInternetSpeed returns when no test has been started.
     */
    @Override
    public IOTResponse<GetInternetSpeedResponse> getInternetSpeed(IOTRequest<GetInternetSpeedRequest> request) {
        return notSupported(request);
    }

    /**
     * Plain accessor for the module constant. invoke's switch does not route to it; callers reach
     * it directly through the device.
     */
    @Override
    public String getModule() {
        return MODULE;
    }

    @Override
    public IOTResponse<GetParentalControlInfoResponse> getParentalControlInfo(IOTRequest<GetParentalControlInfoRequest> request) {
        return notSupported(request);
    }

    /**
     * getRegion and setRegion are separate operations. Overriding only setRegion still leaves
     * reads answered by notSupported.
     */
    @Override
    public IOTResponse<GetRegionResponse> getRegion(IOTRequest<GetRegionRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetScreenAccessPinResponse> getScreenAccessPin(IOTRequest<GetScreenAccessPinRequest> request) {
        return notSupported(request);
    }

    /**
     * getWANConfig and setWANConfig are independent, and cloneWanMac has its own case as well.
     * Each WAN-related name needs its own override.
     */
    @Override
    public IOTResponse<GetWANConfigResponse> getWANConfig(IOTRequest<GetWANConfigRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetSolleNorResponse> getSolleNor(IOTRequest<GetSolleNorRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<GetWirelessConfigResponse> getWirelessConfig(IOTRequest<GetWirelessConfigRequest> request) {
        return notSupported(request);
    }

    /**
     * Single entry point that turns a generic request into one typed operation call. The raw
     * IOTRequest and IOTResponse types let one switch pass the same request object to operations
     * whose type parameters differ. Because those generic arguments are erased, nothing here
     * checks that the payload matches the chosen operation; an override that reads the payload as
     * its declared request type relies on the request having been built with that type.
     */
    @Override
    public IOTResponse invoke(IOTRequest request) {
        // Validation runs before the method name is read, so a request that fails isValidRequest
        // never reaches any operation or the parent's invoke. What counts as valid is decided by
        // the inherited isValidRequest.
        if (!isValidRequest(request)) {
            // The failure is returned, not thrown. The response is produced by request.clone from
            // an InvalidRequestException, so a caller receives it through the same return path as
            // any normal reply.
            return request.clone(new InvalidRequestException("Invalid request"));
        }
        // Read once and matched below. If getMethod() returns null, Java's String switch throws
        // NullPointerException rather than falling through to super.invoke.
        String method = request.getMethod();
        // A String switch compares by hashCode and then equals, so matching is exact and
        // case-sensitive. Example: a request whose method is "setWiFi" hits the setWiFi case and
        // returns setWiFi(request), which answers through notSupported unless a subclass overrides
        // setWiFi. A request with "setwifi" matches no case and continues to super.invoke.
        switch (method) {
            // Every case returns immediately, so control never falls from one case into the next,
            // and the order of the cases has no effect on which operation runs. Adding an
            // operation needs a constant, a case and a method. Without the case, the name goes to
            // super.invoke.
            case controlIOTDevice:
                return controlIOTDevice(request);
            case cloneWanMac:
                return cloneWanMac(request);
            case setWANConfig:
                return setWANConfig(request);
            case getWANConfig:
                return getWANConfig(request);
            // setWiFi, setWireless, setWirelessAdvanced and setWirelessDual are four distinct
            // names, each with its own case. A request is never redirected from one to another, so
            // each variant a device accepts must be overridden.
            case setWiFi:
                return setWiFi(request);
            case setWireless:
                return setWireless(request);
            case setWirelessAdvanced:
                return setWirelessAdvanced(request);
            case setWirelessDual:
                return setWirelessDual(request);
            case setGuestWireless:
                return setGuestWireless(request);
            case setGuestWirelessDual:
                return setGuestWirelessDual(request);
            case setTallaDor:
                return setTallaDor(request);
            case setRegion:
                return setRegion(request);
            case setTime:
                return setTime(request);
            case getRegion:
                return getRegion(request);
            case getWirelessConfig:
                return getWirelessConfig(request);
            case enableWireless:
                return enableWireless(request);
            case disableWireless:
                return disableWireless(request);
            case getGuestWireless:
                return getGuestWireless(request);
            case enableGuestWireless:
                return enableGuestWireless(request);
            case disableGuestWireless:
                return disableGuestWireless(request);
            case removeIOTDevice:
                return removeIOTDevice(request);
            case getBlockedClientCount:
                return getBlockedClientCount(request);
            case getParentalControlInfo:
                return getParentalControlInfo(request);
            case getClients:
                return getClients(request);
            case getIOTDeviceRemoveStatus:
                return getIOTDeviceRemoveStatus(request);
            case unblockClient:
                return unblockClient(request);
            case getSolleNor:
                return getSolleNor(request);
            case setIOTDeviceName:
                return setIOTDeviceName(request);
            // The parental-control names (update, delete, add, get and set info, content
            // restrictions) each have their own case. None is routed through another, so each one
            // a device supports must be overridden separately.
            case updateParentalControl:
                return updateParentalControl(request);
            case deleteParentalControl:
                return deleteParentalControl(request);
            case listBlockedClients:
                return listBlockedClients(request);
            case resumeClientInternetAccess:
                return resumeClientInternetAccess(request);
            case startInternetSpeedTest:
                return startInternetSpeedTest(request);
            case pauseClientInternetAccess:
                return pauseClientInternetAccess(request);
            case forceIOTDeviceReset:
                return forceIOTDeviceReset(request);
            case stopForceIOTDeviceReset:
                return stopForceIOTDeviceReset(request);
            case notifyScreenAccessPin:
                return notifyScreenAccessPin(request);
            case getInternetSpeed:
                return getInternetSpeed(request);
            case closeIOTNetwork:
                return closeIOTNetwork(request);
            case setLoginCredentials:
                return setLoginCredentials(request);
            case executeIOTScene:
                return executeIOTScene(request);
            case getScreenAccessPin:
                return getScreenAccessPin(request);
            case blockClient:
                return blockClient(request);
            case configureTallaDor:
                return configureTallaDor(request);
            case getTallaDorCredentials:
                return getTallaDorCredentials(request);
            case getIOTDeviceInfo:
                return getIOTDeviceInfo(request);
            case addParentalControl:
                return addParentalControl(request);
            case setParentalContentRestrictions:
                return setParentalContentRestrictions(request);
            case setClientNickname:
                return setClientNickname(request);
            case closeIOTNetworkEnrollment:
                return closeIOTNetworkEnrollment(request);
            case changePassword:
                return changePassword(request);
            case getIOTDeviceList:
                return getIOTDeviceList(request);
            case logout:
                return logout(request);
            case setParentalControlInfo:
                return setParentalControlInfo(request);
            // login and logout are ordinary cases here. invoke tracks no session and dispatches
            // every other operation whether or not login was called first.
            case login:
                return login(request);
            case openIOTNetworkEnrollment:
                return openIOTNetworkEnrollment(request);
            case notifyOnboardingStatus:
                return notifyOnboardingStatus(request);
        }
        // Reached only when no case matched, since each case returns. The parent's invoke receives
        // the same request, already validated here, and decides how a name this switch does not
        // list is answered.
        return super.invoke(request);
    }

    @Override
    public IOTResponse<ListBlockedClientsResponse> listBlockedClients(IOTRequest<ListBlockedClientsRequest> request) {
        return notSupported(request);
    }

    /**
     * Default for the login case. Any session or credential handling belongs to a subclass
     * override, because this class stores nothing between calls.
     */
    @Override
    public IOTResponse<LoginResponse> login(IOTRequest<LoginRequest> request) {
        return notSupported(request);
    }

    /**
     * logout has its own default, independent of login. Overriding login alone leaves logout
     * answering through notSupported.
     */
    @Override
    public IOTResponse<LogoutResponse> logout(IOTRequest<LogoutRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<NotifyOnboardingStatusResponse> notifyOnboardingStatus(IOTRequest<NotifyOnboardingStatusRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<NotifyScreenAccessPinResponse> notifyScreenAccessPin(IOTRequest<NotifyScreenAccessPinRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<OpenIOTNetworkEnrollmentResponse> openIOTNetworkEnrollment(IOTRequest<OpenIOTNetworkEnrollmentRequest> request) {
        return notSupported(request);
    }

    /**
     * pauseClientInternetAccess and resumeClientInternetAccess are separate cases with no shared
     * state here. A subclass that pauses access must also override resume for the reverse call to
     * do anything other than return notSupported.
     */
    @Override
    public IOTResponse<PauseClientInternetAccessResponse> pauseClientInternetAccess(IOTRequest<PauseClientInternetAccessRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<RemoveIOTDeviceResponse> removeIOTDevice(IOTRequest<RemoveIOTDeviceRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<ResumeClientInternetAccessResponse> resumeClientInternetAccess(IOTRequest<ResumeClientInternetAccessRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetClientNicknameResponse> setClientNickname(IOTRequest<SetClientNicknameRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetTallaDorResponse> setTallaDor(IOTRequest<SetTallaDorRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetGuestWirelessResponse> setGuestWireless(IOTRequest<SetGuestWirelessRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetGuestWirelessDualResponse> setGuestWirelessDual(IOTRequest<SetGuestWirelessDualRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetIOTDeviceNameResponse> setIOTDeviceName(IOTRequest<SetIOTDeviceNameRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetLoginCredentialsResponse> setLoginCredentials(IOTRequest<SetLoginCredentialsRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetParentalContentRestrictionsResponse> setParentalContentRestrictions(IOTRequest<SetParentalContentRestrictionsRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetParentalControlInfoResponse> setParentalControlInfo(IOTRequest<SetParentalControlInfoRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetRegionResponse> setRegion(IOTRequest<SetRegionRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetTimeResponse> setTime(IOTRequest<SetTimeRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetWANConfigResponse> setWANConfig(IOTRequest<SetWANConfigRequest> request) {
        return notSupported(request);
    }

    /**
     * One of four wireless setters dispatched by separate names. Overriding setWireless does not
     * make setWiFi, setWirelessAdvanced or setWirelessDual work, and the guest variants
     * setGuestWireless and setGuestWirelessDual are separate again.
     */
    @Override
    public IOTResponse<SetWiFiResponse> setWiFi(IOTRequest<SetWiFiRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetWirelessResponse> setWireless(IOTRequest<SetWirelessRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetWirelessAdvancedResponse> setWirelessAdvanced(IOTRequest<SetWirelessAdvancedRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<SetWirelessDualResponse> setWirelessDual(IOTRequest<SetWirelessDualRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<StartInternetSpeedTestResponse> startInternetSpeedTest(IOTRequest<StartInternetSpeedTestRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<StopForceIOTDeviceResetResponse> stopForceIOTDeviceReset(IOTRequest<StopForceIOTDeviceResetRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<UnblockClientResponse> unblockClient(IOTRequest<UnblockClientRequest> request) {
        return notSupported(request);
    }

    /**
     * Final default in the class. As with every operation here, invoke reaches it only through its
     * own case name, updateParentalControl. A subclass that overrides it also needs
     * addParentalControl and deleteParentalControl overridden if those requests are to be answered
     * by anything other than notSupported.
     */
    @Override
    public IOTResponse<UpdateParentalControlResponse> updateParentalControl(IOTRequest<UpdateParentalControlRequest> request) {
        return notSupported(request);
    }
}
