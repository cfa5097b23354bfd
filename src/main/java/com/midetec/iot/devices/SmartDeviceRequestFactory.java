/*
 * Turns an incoming call, made of a query-parameter map and an optional JSON body, into a typed
 * Request object. build reads deviceType and model from the body's device context and method from
 * the body's top level, lets query parameters supply whichever is still empty, chooses the payload
 * from the body's "data" member or else from the parameters, rejects missing values, then
 * deserializes the payload into the request class registered for method. initialize fills the
 * inherited requestClzMap and responseClzMap with class pairs keyed by method name. build reads
 * requestClzMap only through getRequestClass, which also comes from AbstractRequestFactory.
 */
package com.midetec.iot.devices;

import com.google.gson.JsonObject;
import com.midetec.common.utils.Utils;
import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.common.Request;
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
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.exceptions.UnsupportedCapabilityException;
import com.midetec.iot.util.JsonIotRequestExtractor;

import java.util.Map;

public class SmartDeviceRequestFactory extends AbstractRequestFactory {

  /**
   * Passes the given module name to AbstractRequestFactory; getModule() later supplies the module
   * text in the unsupported-capability error.
   */
  public SmartDeviceRequestFactory(String module) {
    super(module);
  }

  /**
   * Uses "smartdevice" as the module name.
   */
  public SmartDeviceRequestFactory() {
    super("smartdevice");
  }

  /**
   * Preconditions: after merging body and parameters, deviceType, model and method must each pass
   * Utils.isEmpty as non-empty, otherwise InvalidRequestException; a method with no registered
   * request class gives UnsupportedCapabilityException.
   */
  @Override
  public Request build(Map<String, String[]> parameters, String json) {
    // Either result may be null, and the null checks below allow it; with no parsed body, every
    // value and the payload come from the parameters.
    JsonObject requestBody = Utils.parseJsonObject(json);
    JsonObject parametersBody = Utils.parametersToJson(parameters);

    String deviceType = null;
    String model = null;
    String method = null;

    if (requestBody != null) {
      // Only deviceType and model are taken from the extracted device context, while method is
      // read from the body's top level, so a deviceType placed at the top level of the body is not
      // seen here.
      JsonIotRequestExtractor jsonIotRequestExtractor = new JsonIotRequestExtractor(requestBody);
      JsonObject deviceContextJson = jsonIotRequestExtractor.getDeviceContext();
      if (deviceContextJson != null) {
        deviceType = Utils.getAsString(deviceContextJson, "deviceType");
        model = Utils.getAsString(deviceContextJson, "model");
      }
      method = Utils.getAsString(requestBody, "method");
    }
    // Query parameters only fill in what the JSON body did not provide
    if (parametersBody != null) {
      // Example: a body with method "reboot" plus a query parameter method=reset keeps "reboot"; a
      // body with no method and the same query parameter yields "reset".
      if (Utils.isEmpty(method)) {
        method = Utils.getAsString(parametersBody, "method");
      }
      if (Utils.isEmpty(deviceType)) {
        deviceType = Utils.getAsString(parametersBody, "deviceType");
      }
      if (Utils.isEmpty(model)) {
        model = Utils.getAsString(parametersBody, "model");
      }
    }

    JsonObject body = null;

    if (requestBody != null && requestBody.has("data")) {
      // A "data" member that is JSON null is replaced with an empty object, so the request class
      // is still built with default fields; any other non-object is refused.
      body = toDataObject(requestBody.get("data"));
    } else {
      // Without a "data" member the whole parameter object becomes the payload, so its method,
      // deviceType and model entries are handed to Utils.fromJSON along with the real fields; when
      // "data" exists, query parameters never reach the payload, and other top-level body members
      // never do.
      body = parametersBody;
    }

    // Checks run in the order deviceType, model, method, so a request lacking all three reports
    // only the missing deviceType.
    if (Utils.isEmpty(deviceType)) {
      throw new InvalidRequestException("Mandatory parameter missing: deviceType");
    }
    if (Utils.isEmpty(model)) {
      throw new InvalidRequestException("Mandatory parameter missing: model");
    }
    if (Utils.isEmpty(method)) {
      throw new InvalidRequestException("Mandatory parameter missing: method");
    }

    // Lookup is by the exact method string, so "accountSync" finds nothing while "account_sync"
    // finds AccountSyncRequest.
    Class requestClz = this.getRequestClass(method);

    if (requestClz == null) {
      // The message combines getModule() with the method, for example "smartdevice does not
      // support capability: foo" when built with the no-argument constructor.
      throw new UnsupportedCapabilityException(getModule() + " does not support capability: " + method);
    }

    // The cast assumes every class in requestClzMap is a Request; each class added in initialize
    // must keep that true or this line fails at run time.
    return (Request) Utils.fromJSON(body, requestClz);
  }

  @Override
  protected void initialize() {
    // "discover" is registered here though SmartDevice itself declares no method of that name.
    requestClzMap.put("discover", DiscoveryRequest.class);
    responseClzMap.put("discover", DiscoveryResponse.class);

    requestClzMap.put("updateFw", UpdateFwRequest.class);
    responseClzMap.put("updateFw", UpdateFwResponse.class);

    requestClzMap.put("getDeviceContext", GetDeviceContextRequest.class);
    responseClzMap.put("getDeviceContext", GetDeviceContextResponse.class);

    // Still registered although the matching SmartDevice method is deprecated, so clients sending
    // "getSystemInfo" keep working.
    requestClzMap.put("getSystemInfo", GetSystemInfoRequest.class);
    responseClzMap.put("getSystemInfo", GetSystemInfoResponse.class);

    requestClzMap.put("reboot", RebootRequest.class);
    responseClzMap.put("reboot", RebootResponse.class);

    requestClzMap.put("reset", ResetRequest.class);
    responseClzMap.put("reset", ResetResponse.class);

    requestClzMap.put("setDeviceAlias", SetDeviceAliasRequest.class);
    responseClzMap.put("setDeviceAlias", SetDeviceAliasResponse.class);

    requestClzMap.put("getDeviceIcon", GetDeviceIconRequest.class);
    responseClzMap.put("getDeviceIcon", GetDeviceIconResponse.class);

    requestClzMap.put("setDeviceIcon", SetDeviceIconRequest.class);
    responseClzMap.put("setDeviceIcon", SetDeviceIconResponse.class);

    requestClzMap.put("getLinkieOn", GetLinkieOnRequest.class);
    responseClzMap.put("getLinkieOn", GetLinkieOnResponse.class);

    requestClzMap.put("setLinkieOn", SetLinkieOnRequest.class);
    responseClzMap.put("setLinkieOn", SetLinkieOnResponse.class);

    // Key is "thirdPartyCompatibility", while the SmartDevice method is
    // setThirdPartyCompatibility; requests must use this key.
    requestClzMap.put("thirdPartyCompatibility", ThirdPartyCompatibilityRequest.class);
    responseClzMap.put("thirdPartyCompatibility", ThirdPartyCompatibilityResponse.class);

    requestClzMap.put("getCloudInfo", GetCloudInfoRequest.class);
    responseClzMap.put("getCloudInfo", GetCloudInfoResponse.class);

    requestClzMap.put("bindCloud", BindCloudRequest.class);
    responseClzMap.put("bindCloud", BindCloudResponse.class);

    requestClzMap.put("unbindCloud", UnbindCloudRequest.class);
    responseClzMap.put("unbindCloud", UnbindCloudResponse.class);

    // The only key written with an underscore; the SmartDevice method is accountSync.
    requestClzMap.put("account_sync", AccountSyncRequest.class);
    responseClzMap.put("account_sync", AccountSyncResponse.class);

    requestClzMap.put("getFirmwareList", GetFirmwareListRequest.class);
    responseClzMap.put("getFirmwareList", GetFirmwareListResponse.class);

    requestClzMap.put("getTime", GetTimeRequest.class);
    responseClzMap.put("getTime", GetTimeResponse.class);

    requestClzMap.put("setTimeZone", SetTimeZoneRequest.class);
    responseClzMap.put("setTimeZone", SetTimeZoneResponse.class);

    requestClzMap.put("getTimeZone", GetTimeZoneRequest.class);
    responseClzMap.put("getTimeZone", GetTimeZoneResponse.class);

    requestClzMap.put("setDeviceLocation", SetDeviceLocationRequest.class);
    responseClzMap.put("setDeviceLocation", SetDeviceLocationResponse.class);

    requestClzMap.put("getDeviceLocation", GetDeviceLocationRequest.class);
    responseClzMap.put("getDeviceLocation", GetDeviceLocationResponse.class);


    requestClzMap.put("setWiFiInfo", SetWiFiInfoRequest.class);
    responseClzMap.put("setWiFiInfo", SetWiFiInfoResponse.class);

    requestClzMap.put("getWiFiInfo", GetWiFiInfoRequest.class);
    responseClzMap.put("getWiFiInfo", GetWiFiInfoResponse.class);

    requestClzMap.put("scanWiFi", ScanWiFiRequest.class);
    responseClzMap.put("scanWiFi", ScanWiFiResponse.class);

    requestClzMap.put("setDeviceServer", SetDeviceServerRequest.class);
    responseClzMap.put("setDeviceServer", SetDeviceServerResponse.class);

    requestClzMap.put("setOnboardingStatus", SetOnboardingStatusRequest.class);
    responseClzMap.put("setOnboardingStatus", SetOnboardingStatusResponse.class);

    requestClzMap.put("getOnboardingStatus", GetOnboardingStatusRequest.class);
    responseClzMap.put("getOnboardingStatus", GetOnboardingStatusResponse.class);

    // Keys for the integration operations equal the SmartDevice method names, so the method string
    // a client sends can be used unchanged.
    requestClzMap.put("enableThirdPartyIntegration", EnableThirdPartyIntegrationRequest.class);
    responseClzMap.put("enableThirdPartyIntegration", EnableThirdPartyIntegrationResponse.class);

    requestClzMap.put("getThirdPartyIntegrationInfo", GetThirdPartyIntegrationInfoRequest.class);
    responseClzMap.put("getThirdPartyIntegrationInfo", GetThirdPartyIntegrationInfoResponse.class);

    requestClzMap.put("disableThirdPartyIntegration", DisableThirdPartyIntegrationRequest.class);
    responseClzMap.put("disableThirdPartyIntegration", DisableThirdPartyIntegrationResponse.class);
  }
}
