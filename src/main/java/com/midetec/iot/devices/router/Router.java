/*
 * Declares the operations a router device offers on top of SmartDevice. Each operation is one
 * method that takes an IOTRequest wrapping an operation-specific request type from the impl
 * package and returns an IOTResponse wrapping a response type. The interface holds no state and
 * fixes no order of calls, so any sequencing is left to implementations. By name, the methods
 * cover client blocking and access pausing, main and guest wireless settings, WAN, region and time
 * settings, parental controls, IOT device and enrollment handling, speed tests, and login and
 * credentials.
 */
package com.midetec.iot.devices.router;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.SmartDevice;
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

/**
 * Every method follows the same IOTRequest-to-IOTResponse shape, so adding an operation means a
 * new request and response pair in the impl package plus one method here, which every implementing
 * class must then provide.
 */
public interface Router extends SmartDevice {

    /**
     * First of six parental-control methods, with deleteParentalControl, getParentalControlInfo,
     * setParentalContentRestrictions, setParentalControlInfo and updateParentalControl spread
     * through the interface rather than grouped together.
     */
    IOTResponse<AddParentalControlResponse> addParentalControl(IOTRequest<AddParentalControlRequest> request);

    /**
     * Counterpart by name of unblockClient, while listBlockedClients and getBlockedClientCount are
     * the related read operations, each with its own request and response type.
     */
    IOTResponse<BlockClientResponse> blockClient(IOTRequest<BlockClientRequest> request);

    /**
     * Declared apart from setLoginCredentials, which takes its own request type, and the interface
     * does not relate the two.
     */
    IOTResponse<ChangePasswordResponse> changePassword(IOTRequest<ChangePasswordRequest> request);

    IOTResponse<CloneWanMacResponse> cloneWanMac(IOTRequest<CloneWanMacRequest> request);

    /**
     * Separate from closeIOTNetworkEnrollment, and there is no matching open method for the
     * network itself, only openIOTNetworkEnrollment.
     */
    IOTResponse<CloseIOTNetworkResponse> closeIOTNetwork(IOTRequest<CloseIOTNetworkRequest> request);

    /**
     * Counterpart by name of openIOTNetworkEnrollment, and the interface does not require the open
     * call to come first.
     */
    IOTResponse<CloseIOTNetworkEnrollmentResponse> closeIOTNetworkEnrollment(IOTRequest<CloseIOTNetworkEnrollmentRequest> request);

    /**
     * One of three TallaDor methods, with getTallaDorCredentials and setTallaDor, each using its
     * own request and response pair.
     */
    IOTResponse<ConfigureTallaDorResponse> configureTallaDor(IOTRequest<ConfigureTallaDorRequest> request);

    IOTResponse<ControlIOTDeviceResponse> controlIOTDevice(IOTRequest<ControlIOTDeviceRequest> request);

    IOTResponse<DeleteParentalControlRequest> deleteParentalControl(IOTRequest<DeleteParentalControlRequest> request);

    /**
     * Counterpart by name of enableGuestWireless; guest and main wireless toggles use distinct
     * request types, so one cannot be passed where the other is expected.
     */
    IOTResponse<DisableGuestWirelessResponse> disableGuestWireless(IOTRequest<DisableGuestWirelessRequest> request);

    IOTResponse<DisableWirelessResponse> disableWireless(IOTRequest<DisableWirelessRequest> request);

    IOTResponse<EnableGuestWirelessResponse> enableGuestWireless(IOTRequest<EnableGuestWirelessRequest> request);

    IOTResponse<EnableWirelessResponse> enableWireless(IOTRequest<EnableWirelessRequest> request);

    IOTResponse<ExecuteIOTSceneResponse> executeIOTScene(IOTRequest<ExecuteIOTSceneRequest> request);

    /**
     * Counterpart by name of stopForceIOTDeviceReset, each with its own request and response type.
     */
    IOTResponse<ForceIOTDeviceResetResponse> forceIOTDeviceReset(IOTRequest<ForceIOTDeviceResetRequest> request);

    IOTResponse<GetBlockedClientCountResponse> getBlockedClientCount(IOTRequest<GetBlockedClientCountRequest> request);

    IOTResponse<GetClientsResponse> getClients(IOTRequest<GetClientsRequest> request);

    IOTResponse<GetTallaDorCredentialsResponse> getTallaDorCredentials(IOTRequest<GetTallaDorCredentialsRequest> request);

    IOTResponse<GetGuestWirelessResponse> getGuestWireless(IOTRequest<GetGuestWirelessRequest> request);

    IOTResponse<GetIOTDeviceInfoResponse> getIOTDeviceInfo(IOTRequest<GetIOTDeviceInfoRequest> request);

    IOTResponse<GetIOTDeviceListResponse> getIOTDeviceList(IOTRequest<GetIOTDeviceListRequest> request);

    IOTResponse<GetIOTDeviceRemoveStatusResponse> getIOTDeviceRemoveStatus(IOTRequest<GetIOTDeviceRemoveStatusRequest> request);

    /**
     * Separate from startInternetSpeedTest, and the interface itself does not require one call
     * before the other.
     */
    IOTResponse<GetInternetSpeedResponse> getInternetSpeed(IOTRequest<GetInternetSpeedRequest> request);

    IOTResponse<GetParentalControlInfoResponse> getParentalControlInfo(IOTRequest<GetParentalControlInfoRequest> request);

    IOTResponse<GetRegionResponse> getRegion(IOTRequest<GetRegionRequest> request);

    /**
     * Paired by name with notifyScreenAccessPin, each having its own request and response type.
     */
    IOTResponse<GetScreenAccessPinResponse> getScreenAccessPin(IOTRequest<GetScreenAccessPinRequest> request);

    /**
     * Read counterpart by name of setWANConfig, while cloneWanMac is declared as a separate
     * operation.
     */
    IOTResponse<GetWANConfigResponse> getWANConfig(IOTRequest<GetWANConfigRequest> request);

    /**
     * No setter for SolleNor is declared in this interface.
     */
    IOTResponse<GetSolleNorResponse> getSolleNor(IOTRequest<GetSolleNorRequest> request);

    IOTResponse<GetWirelessConfigResponse> getWirelessConfig(IOTRequest<GetWirelessConfigRequest> request);

    IOTResponse<ListBlockedClientsResponse> listBlockedClients(IOTRequest<ListBlockedClientsRequest> request);

    /**
     * Counterpart by name of logout, and nothing in the interface makes other calls depend on a
     * prior login.
     */
    IOTResponse<LoginResponse> login(IOTRequest<LoginRequest> request);

    IOTResponse<LogoutResponse> logout(IOTRequest<LogoutRequest> request);

    IOTResponse<NotifyOnboardingStatusResponse> notifyOnboardingStatus(IOTRequest<NotifyOnboardingStatusRequest> request);

    IOTResponse<NotifyScreenAccessPinResponse> notifyScreenAccessPin(IOTRequest<NotifyScreenAccessPinRequest> request);

    IOTResponse<OpenIOTNetworkEnrollmentResponse> openIOTNetworkEnrollment(IOTRequest<OpenIOTNetworkEnrollmentRequest> request);

    /**
     * Counterpart by name of resumeClientInternetAccess, and distinct from blockClient, which has
     * its own request type.
     */
    IOTResponse<PauseClientInternetAccessResponse> pauseClientInternetAccess(IOTRequest<PauseClientInternetAccessRequest> request);

    IOTResponse<RemoveIOTDeviceResponse> removeIOTDevice(IOTRequest<RemoveIOTDeviceRequest> request);

    IOTResponse<ResumeClientInternetAccessResponse> resumeClientInternetAccess(IOTRequest<ResumeClientInternetAccessRequest> request);

    IOTResponse<SetClientNicknameResponse> setClientNickname(IOTRequest<SetClientNicknameRequest> request);

    IOTResponse<SetTallaDorResponse> setTallaDor(IOTRequest<SetTallaDorRequest> request);

    /**
     * setGuestWireless and setGuestWirelessDual, like setWireless and setWirelessDual, are
     * separate methods with separate request types rather than one method with a flag.
     */
    IOTResponse<SetGuestWirelessResponse> setGuestWireless(IOTRequest<SetGuestWirelessRequest> request);

    IOTResponse<SetGuestWirelessDualResponse> setGuestWirelessDual(IOTRequest<SetGuestWirelessDualRequest> request);

    IOTResponse<SetIOTDeviceNameResponse> setIOTDeviceName(IOTRequest<SetIOTDeviceNameRequest> request);

    IOTResponse<SetLoginCredentialsResponse> setLoginCredentials(IOTRequest<SetLoginCredentialsRequest> request);

    IOTResponse<SetParentalContentRestrictionsResponse> setParentalContentRestrictions(IOTRequest<SetParentalContentRestrictionsRequest> request);

    IOTResponse<SetParentalControlInfoResponse> setParentalControlInfo(IOTRequest<SetParentalControlInfoRequest> request);

    /**
     * Write counterpart by name of getRegion.
     */
    IOTResponse<SetRegionResponse> setRegion(IOTRequest<SetRegionRequest> request);

    /**
     * No matching getter for the time is declared in this interface.
     */
    IOTResponse<SetTimeResponse> setTime(IOTRequest<SetTimeRequest> request);

    IOTResponse<SetWANConfigResponse> setWANConfig(IOTRequest<SetWANConfigRequest> request);

    /**
     * Declared alongside setWireless, setWirelessAdvanced and setWirelessDual, each taking a
     * distinct request type.
     */
    IOTResponse<SetWiFiResponse> setWiFi(IOTRequest<SetWiFiRequest> request);

    IOTResponse<SetWirelessResponse> setWireless(IOTRequest<SetWirelessRequest> request);

    IOTResponse<SetWirelessAdvancedResponse> setWirelessAdvanced(IOTRequest<SetWirelessAdvancedRequest> request);

    IOTResponse<SetWirelessDualResponse> setWirelessDual(IOTRequest<SetWirelessDualRequest> request);

    IOTResponse<StartInternetSpeedTestResponse> startInternetSpeedTest(IOTRequest<StartInternetSpeedTestRequest> request);

    IOTResponse<StopForceIOTDeviceResetResponse> stopForceIOTDeviceReset(IOTRequest<StopForceIOTDeviceResetRequest> request);

    IOTResponse<UnblockClientResponse> unblockClient(IOTRequest<UnblockClientRequest> request);

    /**
     * Declared separately from setParentalControlInfo and takes its own request type.
     */
    IOTResponse<UpdateParentalControlResponse> updateParentalControl(IOTRequest<UpdateParentalControlRequest> request);
}
