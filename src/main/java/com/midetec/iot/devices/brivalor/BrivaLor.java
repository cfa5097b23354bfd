package com.midetec.iot.devices.brivalor;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.SmartDevice;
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
 * Range extender interface
 */
public interface BrivaLor extends SmartDevice {

    /**
     * Login
     */
    IOTResponse<LoginResponse> login(IOTRequest<LoginRequest> iotRequest);

    /**
     * logout
     */
    IOTResponse<LogoutResponse> logout(IOTRequest<LogoutRequest> iotRequest);

    /**
     * Sets downlink wifi settings
     */
    IOTResponse<SetDownlinkWiFiInfoResponse> setDownlinkWiFiInfo(IOTRequest<SetDownlinkWiFiInfoRequest> iotRequest);

    /**
     * Restart network interface
     */
    IOTResponse<RestartNetworkInterfaceResponse> restartNetworkInterface(IOTRequest<RestartNetworkInterfaceRequest> iotRequest);

    /**
     * get Uplink Wi-Fi signal strength
     */
    IOTResponse<GetUplinkWiFiRSSIResponse> getUplinkWiFiRSSI(IOTRequest<GetUplinkWiFiRSSIRequest> iotRequest);

    /**
     * Get downlink Wi-Fi information
     */
    IOTResponse<GetDownlinkWiFiInfoResponse> getDownlinkWiFiInfo(IOTRequest<GetDownlinkWiFiInfoRequest> iotRequest);

    /**
     * Reset downlink Wi-Fi information
     */
    IOTResponse<ResetDownlinkWiFiResponse> resetDownlinkWiFi(IOTRequest<ResetDownlinkWiFiRequest> iotRequest);

    /**
     * Reset uplink Wi-Fi information
     */
    IOTResponse<ResetUplinkWiFiResponse> resetUplinkWiFi(IOTRequest<ResetUplinkWiFiRequest> iotRequest);

    /**
     * Set login credentials
     */
    IOTResponse<SetLoginCredentialsResponse> setLoginCredentials(IOTRequest<SetLoginCredentialsRequest> iotRequest);

    /**
     * Get login credentials
     */
    IOTResponse<GetLoginCredentialsResponse> getLoginCredentials(IOTRequest<GetLoginCredentialsRequest> iotRequest);

    /**
     * Get list of clients connected to the range extender
     */
    IOTResponse<GetClientsResponse> getClients(IOTRequest<GetClientsRequest> iotRequest);

    /**
     * set downlink Wi-Fi wep configuration
     */
    IOTResponse<SetDownlinkWiFiWEPResponse> setDownlinkWiFiWEP(IOTRequest<SetDownlinkWiFiWEPRequest> iotRequest);

    /**
     * set uplink Wi-Fi wep configuration
     */
    IOTResponse<SetUplinkWiFiWEPResponse> setUplinkWiFiWEP(IOTRequest<SetUplinkWiFiWEPRequest> iotRequest);

    /**
     * set high speed mode
     */
    IOTResponse<SetHighSpeedModeResponse> setHighSpeedMode(IOTRequest<SetHighSpeedModeRequest> iotRequest);

    /**
     * get high speed mode configuration
     */
    IOTResponse<GetHighSpeedModeResponse> getHighSpeedMode(IOTRequest<GetHighSpeedModeRequest> iotRequest);

    /**
     * set region code
     */
    IOTResponse<SetRegionResponse> setRegion(IOTRequest<SetRegionRequest> iotRequest);

    /**
     * set acl settings
     */
    IOTResponse<SetACLSettingsResponse> setACLSettings(IOTRequest<SetACLSettingsRequest> iotRequest);

    /**
     * get acl settings
     */
    IOTResponse<GetACLSettingsResponse> getACLSettings(IOTRequest<GetACLSettingsRequest> iotRequest);

    /**
     * Get access control list
     */
    IOTResponse<GetACLResponse> getACL(IOTRequest<GetACLRequest> iotRequest);

    /**
     * set uplink Wi-Fi settings
     */
    IOTResponse<SetUplinkWiFiInfoResponse> setUplinkWiFiInfo(IOTRequest<SetUplinkWiFiInfoRequest> iotRequest);

    /**
     * apply pending changes
     */
    IOTResponse<ApplyChangesResponse> applyChanges(IOTRequest<ApplyChangesRequest> iotRequest);

    /**
     * get uplink Wi-Fi info
     */
    IOTResponse<GetUplinkWiFiInfoResponse> getUplinkWiFiInfo(IOTRequest<GetUplinkWiFiInfoRequest> iotRequest);

    /**
     * start a Wi-Fi scan
     */
    IOTResponse<StartWiFiScanResponse> startWiFiScan(IOTRequest<StartWiFiScanRequest> iotRequest);

    /**
     * Reset ACLList
     */
    IOTResponse<ResetACLListResponse> resetACLList(IOTRequest<ResetACLListRequest> iotRequest);

    /**
     * add a rule to the access control list
     */
    IOTResponse<AddACLRuleResponse> addACLRule(IOTRequest<AddACLRuleRequest> iotRequest);

    /**
     * delete a rule from the access control list
     */
    IOTResponse<DeleteACLRuleResponse> deleteACLRule(IOTRequest<DeleteACLRuleRequest> iotRequest);

    /**
     * Set LED.
     */
    IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> iotRequest);

    /**
     * Get Led.
     */
    IOTResponse<GetLedResponse> getLed(IOTRequest<GetLedRequest> iotRequest);

    /**
     * Get device name or alias.
     */
    IOTResponse<GetDeviceAliasResponse> getDeviceAlias(IOTRequest<GetDeviceAliasRequest> iotRequest);

}
