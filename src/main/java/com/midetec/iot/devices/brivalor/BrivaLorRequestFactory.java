/*
 * Builds the request factory for the range extender. The constructor hands the device type string
 * "brivalor" to the base factory. initialize fills the inherited requestClzMap and responseClzMap
 * with one request payload class and one response payload class per string key. It lets the base
 * register its own entries first, then adds thirty keys: one for each of the twenty-nine
 * operations declared on BrivaLor, plus getSystemInfo. Both maps get the same keys, so a caller
 * holding a key such as "getClients" can find the class for the outgoing payload and the class for
 * the reply.
 */
package com.midetec.iot.devices.brivalor;

import com.midetec.iot.devices.SmartDeviceRequestFactory;
import com.midetec.iot.devices.common.GetDeviceAliasRequest;
import com.midetec.iot.devices.common.GetDeviceAliasResponse;
import com.midetec.iot.devices.common.GetLedRequest;
import com.midetec.iot.devices.common.GetLedResponse;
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
import com.midetec.iot.devices.brivalor.impl.BrivaLorGetSystemInfoRequest;
import com.midetec.iot.devices.brivalor.impl.BrivaLorGetSystemInfoResponse;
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

/**
 * Holds no state of its own; everything lives in the two maps inherited from
 * SmartDeviceRequestFactory, and the only behaviour added is which classes initialize puts into
 * them.
 */
public class BrivaLorRequestFactory extends SmartDeviceRequestFactory {

    /**
     * Every instance is built with the fixed string "brivalor", handed to the base factory.
     */
    public BrivaLorRequestFactory() {
        super("brivalor");
    }

    /**
     * Each method key is registered in both maps with the same string, so a request class always
     * has a matching response class. When adding a method, add both puts, using the same key as
     * the method name on BrivaLor.
     */
    @Override
    protected void initialize() {
        // Runs first so that whatever the base factory registers is in the maps before the device
        // keys below are added; dropping this call would skip those base entries.
        super.initialize();
        // Login and logout each have their own payload classes from the impl package; the maps
        // only pair classes and put no order on calling them.
        requestClzMap.put("login", LoginRequest.class);
        responseClzMap.put("login", LoginResponse.class);

        requestClzMap.put("logout", LogoutRequest.class);
        responseClzMap.put("logout", LogoutResponse.class);

        // Downlink and uplink stay separate keys throughout (info, WEP, reset, get), matching the
        // separate BrivaLor methods, so changing one side's payload class leaves the other side's
        // keys untouched.
        requestClzMap.put("setDownlinkWiFiInfo", SetDownlinkWiFiInfoRequest.class);
        responseClzMap.put("setDownlinkWiFiInfo", SetDownlinkWiFiInfoResponse.class);

        requestClzMap.put("restartNetworkInterface", RestartNetworkInterfaceRequest.class);
        responseClzMap.put("restartNetworkInterface", RestartNetworkInterfaceResponse.class);

        // The signal-strength read is its own key, apart from getUplinkWiFiInfo further down, and
        // so has its own response class.
        requestClzMap.put("getUplinkWiFiRSSI", GetUplinkWiFiRSSIRequest.class);
        responseClzMap.put("getUplinkWiFiRSSI", GetUplinkWiFiRSSIResponse.class);

        requestClzMap.put("getDownlinkWiFiInfo", GetDownlinkWiFiInfoRequest.class);
        responseClzMap.put("getDownlinkWiFiInfo", GetDownlinkWiFiInfoResponse.class);

        requestClzMap.put("resetDownlinkWiFi", ResetDownlinkWiFiRequest.class);
        responseClzMap.put("resetDownlinkWiFi", ResetDownlinkWiFiResponse.class);

        requestClzMap.put("resetUplinkWiFi", ResetUplinkWiFiRequest.class);
        responseClzMap.put("resetUplinkWiFi", ResetUplinkWiFiResponse.class);

        // Credentials are written and read through two keys with distinct payload classes, so a
        // field added to SetLoginCredentialsRequest does not appear in GetLoginCredentialsResponse
        // through anything here.
        requestClzMap.put("setLoginCredentials", SetLoginCredentialsRequest.class);
        responseClzMap.put("setLoginCredentials", SetLoginCredentialsResponse.class);

        requestClzMap.put("getLoginCredentials", GetLoginCredentialsRequest.class);
        responseClzMap.put("getLoginCredentials", GetLoginCredentialsResponse.class);

        requestClzMap.put("getClients", GetClientsRequest.class);
        responseClzMap.put("getClients", GetClientsResponse.class);

        // The WEP setters are keys separate from setDownlinkWiFiInfo and setUplinkWiFiInfo, each
        // with its own request class.
        requestClzMap.put("setDownlinkWiFiWEP", SetDownlinkWiFiWEPRequest.class);
        responseClzMap.put("setDownlinkWiFiWEP", SetDownlinkWiFiWEPResponse.class);

        requestClzMap.put("setUplinkWiFiWEP", SetUplinkWiFiWEPRequest.class);
        responseClzMap.put("setUplinkWiFiWEP", SetUplinkWiFiWEPResponse.class);

        requestClzMap.put("setHighSpeedMode", SetHighSpeedModeRequest.class);
        responseClzMap.put("setHighSpeedMode", SetHighSpeedModeResponse.class);

        requestClzMap.put("getHighSpeedMode", GetHighSpeedModeRequest.class);
        responseClzMap.put("getHighSpeedMode", GetHighSpeedModeResponse.class);

        // setRegion has no matching get key; reading the region would need a new pair of puts here
        // and a new method on BrivaLor.
        requestClzMap.put("setRegion", SetRegionRequest.class);
        responseClzMap.put("setRegion", SetRegionResponse.class);

        // Access-control entries span six keys: the settings get and set here, getACL below, then
        // resetACLList, addACLRule and deleteACLRule further down, all pointing at impl classes.
        requestClzMap.put("setACLSettings", SetACLSettingsRequest.class);
        responseClzMap.put("setACLSettings", SetACLSettingsResponse.class);

        requestClzMap.put("getACLSettings", GetACLSettingsRequest.class);
        responseClzMap.put("getACLSettings", GetACLSettingsResponse.class);

        requestClzMap.put("getACL", GetACLRequest.class);
        responseClzMap.put("getACL", GetACLResponse.class);

        // "getSystemInfo" is not declared on BrivaLor but is still registered here. Its
        // payloads are the range-extender-specific BrivaLorGetSystemInfoRequest and
        // BrivaLorGetSystemInfoResponse.
        requestClzMap.put("getSystemInfo", BrivaLorGetSystemInfoRequest.class);
        // The reply under this key is read as BrivaLorGetSystemInfoResponse, the device-specific
        // class.
        responseClzMap.put("getSystemInfo", BrivaLorGetSystemInfoResponse.class);

        requestClzMap.put("setUplinkWiFiInfo", SetUplinkWiFiInfoRequest.class);
        responseClzMap.put("setUplinkWiFiInfo", SetUplinkWiFiInfoResponse.class);

        // applyChanges is just another key pair; nothing in this factory ties it to the set keys
        // above, so any need to call it after them is not enforced here.
        requestClzMap.put("applyChanges", ApplyChangesRequest.class);
        responseClzMap.put("applyChanges", ApplyChangesResponse.class);

        requestClzMap.put("getUplinkWiFiInfo", GetUplinkWiFiInfoRequest.class);
        responseClzMap.put("getUplinkWiFiInfo", GetUplinkWiFiInfoResponse.class);

        // The Wi-Fi scan payloads come from the shared common package rather than the
        // brivalor impl package. Changes to those classes therefore reach other device types
        // too.
        requestClzMap.put("startWiFiScan", StartWiFiScanRequest.class);
        responseClzMap.put("startWiFiScan", StartWiFiScanResponse.class);

        requestClzMap.put("resetACLList", ResetACLListRequest.class);
        responseClzMap.put("resetACLList", ResetACLListResponse.class);

        // Adding and deleting a rule use distinct request classes, so the payload shape for
        // deleting a rule can differ from the one for adding it.
        requestClzMap.put("addACLRule", AddACLRuleRequest.class);
        responseClzMap.put("addACLRule", AddACLRuleResponse.class);

        requestClzMap.put("deleteACLRule", DeleteACLRuleRequest.class);
        responseClzMap.put("deleteACLRule", DeleteACLRuleResponse.class);

        // Like the Wi-Fi scan, the LED and device-alias payloads come from the common package, so
        // these keys share classes with any other factory that registers them.
        requestClzMap.put("setLed", SetLedRequest.class);
        responseClzMap.put("setLed", SetLedResponse.class);

        requestClzMap.put("getLed", GetLedRequest.class);
        responseClzMap.put("getLed", GetLedResponse.class);

        // The key is "getDeviceAlias", while the matching BrivaLor method is getDeviceName.
        // Lookups go by this string, not by the Java method name, so renaming either side does not
        // update the other.
        requestClzMap.put("getDeviceAlias", GetDeviceAliasRequest.class);
        // The key equals the BrivaLor method name getDeviceAlias, as does every other key here
        // except getSystemInfo.
        responseClzMap.put("getDeviceAlias", GetDeviceAliasResponse.class);
    }
}
