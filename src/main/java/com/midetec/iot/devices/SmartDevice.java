/*
 * Declares the operations every smart device implementation offers to callers. Each device
 * operation takes an IOTRequest wrapping one typed request class and returns an IOTResponse
 * wrapping the matching response class. The two invoke methods give untyped dispatch, either
 * returning the response or handing it to a ResponseHandler. SmartDeviceRequestFactory builds the
 * typed request objects from a method name, and most of its keys repeat the method names declared
 * here.
 */
package com.midetec.iot.devices;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.AccountSyncRequest;
import com.midetec.iot.devices.common.AccountSyncResponse;
import com.midetec.iot.devices.common.BindCloudRequest;
import com.midetec.iot.devices.common.BindCloudResponse;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.DisableThirdPartyIntegrationRequest;
import com.midetec.iot.devices.common.DisableThirdPartyIntegrationResponse;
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
import com.midetec.network.response.ResponseHandler;

import java.util.List;

public interface SmartDevice extends Discoverable {

  /**
   * Typed operations below follow one pattern: the IOTRequest carries the request payload class
   * and the IOTResponse carries the response class registered under the same method key in
   * SmartDeviceRequestFactory, here "getDeviceContext".
   */
  IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest>
      deviceContextRequest);

  /**
   * The factory key is "updateFw", the same as this method name, so a request whose method is
   * "updateFw" deserializes into UpdateFwRequest.
   */
  public IOTResponse<UpdateFwResponse> updateFw(IOTRequest<UpdateFwRequest> updateFwRequest);

  /**
   * Takes one DeviceContext and returns a List of DeviceContext values, so a single context may
   * come back as several entries or as a list holding one.
   */
  public List<DeviceContext> resolveVirtualDevices(DeviceContext deviceContext);

  /**
   * Untyped entry point using raw IOTRequest and IOTResponse, so generic type checks are lost and
   * a caller that needs the concrete payload must cast the result itself.
   */
  public IOTResponse invoke(IOTRequest request);

  /**
   * Callback form of invoke: it returns nothing, so any outcome can reach the caller only through
   * responseHandler.
   */
  public void invoke(IOTRequest request, ResponseHandler responseHandler);

  IOTResponse<GetCloudInfoResponse> getCloudInfo(IOTRequest<GetCloudInfoRequest>
      getCloudInfoRequestIOTRequest);

  /**
   * Deprecated on this interface, yet the factory still registers "getSystemInfo" for both request
   * and response, so requests naming it are still built.
   */
  @Deprecated
  IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest>
      getSystemInfoRequestIOTRequest);

  /**
   * Reboot and reset share the same request/response shape as the rest; the factory keys are
   * "reboot" and "reset".
   */
  IOTResponse<RebootResponse> reboot(IOTRequest<RebootRequest> rebootRequestIOTRequest);

  IOTResponse<ResetResponse> reset(IOTRequest<ResetRequest> resetRequestIOTRequest);

  IOTResponse<SetDeviceAliasResponse> setDeviceAlias(IOTRequest<SetDeviceAliasRequest>
      setDeviceAliasRequestIOTRequest);

  IOTResponse<GetDeviceIconResponse> getDeviceIcon(IOTRequest<GetDeviceIconRequest>
      getDeviceIconRequestIOTRequest);

  IOTResponse<SetDeviceIconResponse> setDeviceIcon(IOTRequest<SetDeviceIconRequest>
      setDeviceIconRequestIOTRequest);

  IOTResponse<GetLinkieOnResponse> getLinkieOn(IOTRequest<GetLinkieOnRequest>
      getLinkieOnRequestIOTRequest);

  IOTResponse<SetLinkieOnResponse> setLinkieOn(IOTRequest<SetLinkieOnRequest>
      setLinkieOnRequestIOTRequest);

  /**
   * The factory registers this operation under "thirdPartyCompatibility", not under the method
   * name setThirdPartyCompatibility, so an incoming request must name that key to reach these
   * types.
   */
  IOTResponse<ThirdPartyCompatibilityResponse> setThirdPartyCompatibility(
      IOTRequest<ThirdPartyCompatibilityRequest> setThirdPartyCompatRequestIOTRequest);

  /**
   * The cloud operations bindCloud, unbindCloud and getCloudInfo use factory keys equal to their
   * method names.
   */
  IOTResponse<BindCloudResponse> bindCloud(IOTRequest<BindCloudRequest> bindCloudRequestIOTRequest);

  IOTResponse<UnbindCloudResponse> unbindCloud(IOTRequest<UnbindCloudRequest>
      unbindCloudRequestIOTRequest);

  /**
   * The factory key for this operation is "account_sync", with an underscore, unlike the
   * camel-case method name accountSync.
   */
  IOTResponse<AccountSyncResponse> accountSync(IOTRequest<AccountSyncRequest>
      accountSyncRequestIOTRequest);

  IOTResponse<GetFirmwareListResponse> getFirmwareList(IOTRequest<GetFirmwareListRequest>
      getFirmwareListRequestIOTRequest);

  IOTResponse<GetTimeResponse> getTime(IOTRequest<GetTimeRequest> getTimeRequestIOTRequest);

  IOTResponse<SetTimeZoneResponse> setTimeZone(IOTRequest<SetTimeZoneRequest>
      setTimeZoneRequestIOTRequest);

  IOTResponse<GetTimeZoneResponse> getTimeZone(IOTRequest<GetTimeZoneRequest>
      getTimeZoneRequestIOTRequest);

  IOTResponse<SetDeviceLocationResponse> setDeviceLocation(IOTRequest<SetDeviceLocationRequest>
      setDeviceLocationRequestIOTRequest);

  IOTResponse<GetDeviceLocationResponse> getDeviceLocation(IOTRequest<GetDeviceLocationRequest>
      getDeviceLocationRequestIOTRequest);

  /**
   * The three Wi-Fi operations map to the factory keys "setWiFiInfo", "getWiFiInfo" and
   * "scanWiFi", with the capital F in each key.
   */
  IOTResponse<SetWiFiInfoResponse> setWiFiInfo(IOTRequest<SetWiFiInfoRequest>
      setWiFiInfoRequestIOTRequest);

  IOTResponse<GetWiFiInfoResponse> getWiFiInfo(IOTRequest<GetWiFiInfoRequest>
      getWiFiInfoRequestIOTRequest);

  IOTResponse<ScanWiFiResponse> scanWiFi(IOTRequest<ScanWiFiRequest> scanWiFiRequestIOTRequest);

  /**
   * Registered in the factory as "setDeviceServer", matching the method name even though the
   * parameter is named setServerInfoRequestIOTRequest.
   */
  IOTResponse<SetDeviceServerResponse> setDeviceServer(IOTRequest<SetDeviceServerRequest>
      setServerInfoRequestIOTRequest);

  /**
   * Onboarding status has a set/get pair; the factory keys equal the method names.
   */
  IOTResponse<SetOnboardingStatusResponse> setOnboardingStatus(IOTRequest<SetOnboardingStatusRequest>
      setOnboardingStatusRequestIOTRequest);

  IOTResponse<GetOnboardingStatusResponse> getOnboardingStatus(IOTRequest<GetOnboardingStatusRequest>
      getOnboardingStatusRequestIOTRequest);

  /**
   * deviceType is also one of the three values SmartDeviceRequestFactory.build requires for every
   * incoming request, read from the request's device context or the query parameters.
   */
  public DeviceCategory getDeviceCategory();

  public String getDeviceType();

  /**
   * The three third-party integration operations are registered in the factory under keys
   * identical to their method names.
   */
  public IOTResponse<EnableThirdPartyIntegrationResponse> enableThirdPartyIntegration(IOTRequest<EnableThirdPartyIntegrationRequest> enableThirdPartyRequestIOTRequest);

  public IOTResponse<GetThirdPartyIntegrationInfoResponse> getThirdPartyIntegrationInfo(IOTRequest<GetThirdPartyIntegrationInfoRequest> getThirdPartyIntegrationInfoRequestIOTRequest);

  public IOTResponse<DisableThirdPartyIntegrationResponse> disableThirdPartyIntegration(IOTRequest<DisableThirdPartyIntegrationRequest> disableThirdPartyIntegrationRequestIOTRequest);

  /**
   * Both hold-on operations take request and response types from the dimmablesmartswitch.impl
   * package rather than devices.common.
   */
  IOTResponse<GetSupHoldOnResponse> getSupHoldOn(IOTRequest<GetSupHoldOnRequest> getSupHoldOnRequestIOTRequest);

  IOTResponse<SetSupHoldOnResponse> setSupHoldOn(IOTRequest<SetSupHoldOnRequest> setSupHoldOnRequestIOTRequest);
}
