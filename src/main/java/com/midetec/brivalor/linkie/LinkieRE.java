/*
 * Translates the SDK's generic device requests into LinkieRECommand messages for a device that
 * presents itself as two virtual devices, a smart plug and a wireless unit, and maps the replies
 * back into typed responses. Most operations follow one path: a LinkieREUtils factory builds the
 * command, request fields are copied onto it, LinkieREUtils.getClient sends it, getTPREResponse
 * parses the reply, and checkError judges the matching sub-object. A null from checkError counts
 * as success, and the request is then cloned into a SUCCESS response carrying the mapped payload.
 * Exceptions are logged and turned into error responses instead of being thrown. Discovery JSON is
 * handled separately: getDeviceContext(String) splits one parsed document into keyed virtual
 * devices, each carrying state read from the system.get_sysinfo section. The only fields are a
 * constant and a logger, so calls depend on each other only where getTime calls getTimeZone and
 * getDeviceContext(IOTRequest) calls getSystemInfo.
 */
package com.midetec.brivalor.linkie;

import com.google.gson.JsonObject;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.AccessPointCipherType;
import com.midetec.iot.devices.common.AccessPointKeyType;
import com.midetec.iot.devices.common.BindCloudRequest;
import com.midetec.iot.devices.common.BindCloudResponse;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.Firmware;
import com.midetec.iot.devices.common.GetCloudInfoRequest;
import com.midetec.iot.devices.common.GetCloudInfoResponse;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.GetFirmwareListRequest;
import com.midetec.iot.devices.common.GetFirmwareListResponse;
import com.midetec.iot.devices.common.GetLedRequest;
import com.midetec.iot.devices.common.GetLedResponse;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.GetTimeRequest;
import com.midetec.iot.devices.common.GetTimeResponse;
import com.midetec.iot.devices.common.GetTimeZoneRequest;
import com.midetec.iot.devices.common.GetTimeZoneResponse;
import com.midetec.iot.devices.common.NetworkType;
import com.midetec.iot.devices.common.NextAction;
import com.midetec.iot.devices.common.RssiInfo;
import com.midetec.iot.devices.common.ScanWiFiRequest;
import com.midetec.iot.devices.common.ScanWiFiResponse;
import com.midetec.iot.devices.common.SetDeviceAliasRequest;
import com.midetec.iot.devices.common.SetDeviceAliasResponse;
import com.midetec.iot.devices.common.SetDeviceLocationRequest;
import com.midetec.iot.devices.common.SetDeviceLocationResponse;
import com.midetec.iot.devices.common.SetLedRequest;
import com.midetec.iot.devices.common.SetLedResponse;
import com.midetec.iot.devices.common.SetTimeZoneRequest;
import com.midetec.iot.devices.common.SetTimeZoneResponse;
import com.midetec.iot.devices.common.StartWiFiScanRequest;
import com.midetec.iot.devices.common.StartWiFiScanResponse;
import com.midetec.iot.devices.common.TimeZone;
import com.midetec.iot.devices.common.UnbindCloudRequest;
import com.midetec.iot.devices.common.UnbindCloudResponse;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.devices.common.UpdateFwResponse;
import com.midetec.iot.devices.common.WepKeyIndex;
import com.midetec.iot.devices.common.WirelessBand;
import com.midetec.iot.devices.brivalor.AbstractBrivaLor;
import com.midetec.iot.devices.brivalor.impl.AddACLRuleRequest;
import com.midetec.iot.devices.brivalor.impl.AddACLRuleResponse;
import com.midetec.iot.devices.brivalor.impl.ApplyChangesRequest;
import com.midetec.iot.devices.brivalor.impl.ApplyChangesResponse;
import com.midetec.iot.devices.brivalor.impl.Client;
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
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiInfoRequest;
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiInfoResponse;
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiRSSIRequest;
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiRSSIResponse;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;
import com.midetec.iot.devices.brivalor.impl.BrivaLorGetSystemInfoResponse;
import com.midetec.iot.devices.brivalor.impl.ResetACLListRequest;
import com.midetec.iot.devices.brivalor.impl.ResetACLListResponse;
import com.midetec.iot.devices.brivalor.impl.SetACLSettingsRequest;
import com.midetec.iot.devices.brivalor.impl.SetACLSettingsResponse;
import com.midetec.iot.devices.brivalor.impl.SetDownlinkWiFiInfoRequest;
import com.midetec.iot.devices.brivalor.impl.SetDownlinkWiFiInfoResponse;
import com.midetec.iot.devices.brivalor.impl.SetLoginCredentialsRequest;
import com.midetec.iot.devices.brivalor.impl.SetLoginCredentialsResponse;
import com.midetec.iot.devices.brivalor.impl.SetUplinkWiFiInfoRequest;
import com.midetec.iot.devices.brivalor.impl.SetUplinkWiFiInfoResponse;
import com.midetec.iot.devices.brivalor.model.AccessControlInfo;
import com.midetec.iot.devices.brivalor.model.AccessControlMode;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.brivalor.linkie.api.LinkieRECommand;
import com.midetec.brivalor.linkie.api.LinkieREFirmwareUpgradeAgent;
import com.midetec.brivalor.linkie.api.LinkieREUtils;
import com.midetec.tpcommon.discovery.TPDiscoveryUtils;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods.Bind;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods.GetInfo;
import com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods.Unbind;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.SetDevAlias;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.SetDevLocation;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods.GetTime;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods.GetTimeZone;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods.SetTimeZone;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Device driver registered through AbstractBrivaLor; it keeps no connection or cached device data
 * between calls, so each operation gets its target only from the IOTRequest it is given.
 */
public class LinkieRE extends AbstractBrivaLor
{

    private static final String UTC = "UTC";

    /**
     * Instance logger used by the catch blocks of the request methods; it logs at severe level
     * with the cause before the exception becomes an error response.
     */
    private SDKLogger logger = SDKLogger.getLogger(LinkieRE.class);

    /**
     * The broker goes straight to the superclass; this class keeps no reference of its own to it.
     */
    public LinkieRE(MessageBroker messageBroker)
    {
        super(messageBroker);
    }

    /**
     * Copies only mac_addr and name from a device ACL entry; the list the entry sits in (black,
     * white or reserved) carries its type, so getACL decides where the result goes. A null aclInfo
     * throws NullPointerException, which getACL's catch turns into an error response.
     */
    private AccessControlInfo accessClInfoFromAclInfo(LinkieRECommand.AccessControl.AclInfo aclInfo)
    {
        AccessControlInfo accessControlInfo = new AccessControlInfo();
        accessControlInfo.setMacAddress(aclInfo.mac_addr);
        accessControlInfo.setName(aclInfo.name);
        return accessControlInfo;
    }

    /**
     * Converts the device's network_type string into the SDK enum, or null when the value is empty
     * as Utils.isEmpty judges it, or is not recognised.
     */
    private NetworkType getNetworkType(String type)
    {
        if (Utils.isEmpty(type))
        {
            return null;
        }

        // A String switch compares with equals, so matching is exact and case-sensitive: "5G"
        // gives WIFI5G, but "5g" or "5 G" fall to default and give null.
        switch (type)
        {
            case "2G":
                return NetworkType.WIFI2G;
            case "5G":
                return NetworkType.WIFI5G;
            case "ETHERNET":
                return NetworkType.ETHERNET;
            default:
                return null;
        }
    }

    /**
     * Builds the wireless unit's state from discovery JSON by walking root.system.get_sysinfo; a
     * missing level returns null instead of a partly filled object. Gson's getAsJsonObject returns
     * null for an absent member but throws ClassCastException if the member exists and is not an
     * object.
     */
    private DeviceState getREDeviceState(JsonObject root)
    {
        JsonObject deviceState = root.getAsJsonObject("system");
        if (deviceState == null)
        {
            return null;
        }

        deviceState = deviceState.getAsJsonObject("get_sysinfo");
        if (deviceState == null)
        {
            return null;
        }

        // Both sub-sections are optional and are read independently; a missing one leaves its
        // fields at whatever BrivaLorDeviceState starts with, while the object itself is still
        // returned.
        JsonObject brivaLorState = deviceState.getAsJsonObject("brivalor.wireless");
        JsonObject systemState = deviceState.getAsJsonObject("system");

        BrivaLorDeviceState linkieReState = new BrivaLorDeviceState();
        if (brivaLorState != null)
        {
            //Macs
            linkieReState.setMac2g(Utils.getAsString(brivaLorState, "w2g_mac"));
            // The Utils.getAs* helpers read one named member each; what they return for an absent
            // member is up to those helpers, and the value is passed to the setter unchanged.
            linkieReState.setMac5g(Utils.getAsString(brivaLorState, "w5g_mac"));

            //Uplink & downlink states
            linkieReState.setEnabledUplink2G(Utils.getAsBoolean(brivaLorState, "w2g_uplink_enabled"));
            // Uplink time, connection and enabled flags are kept per band, with the w2g_ and w5g_
            // prefixes choosing the band.
            linkieReState.setEnabledUplink5G(Utils.getAsBoolean(brivaLorState, "w5g_uplink_enabled"));
            linkieReState.setUplinkTime2G(Utils.getAsInt(brivaLorState, "w2g_uplink_time"));
            linkieReState.setUplinkTime5G(Utils.getAsInt(brivaLorState, "w5g_uplink_time"));
            linkieReState.setConnectedUplink2G(Utils.getAsBoolean(brivaLorState, "w2g_uplink_connected"));
            linkieReState.setConnectedUplink5G(Utils.getAsBoolean(brivaLorState, "w5g_uplink_connected"));
            linkieReState.setEnabledDownlink2G(Utils.getAsBoolean(brivaLorState, "w2g_downlink_enabled"));
            linkieReState.setEnabledDownlink5G(Utils.getAsBoolean(brivaLorState, "w5g_downlink_enabled"));

            //client count
            linkieReState.setClientNum2G(Utils.getAsInt(brivaLorState, "w2g_client_count"));
            // Client counts come straight from the JSON as integers, one for each band.
            linkieReState.setClientNum5G(Utils.getAsInt(brivaLorState, "w5g_client_count"));

            // RSSIs
            linkieReState.setRssi2G(Utils.getAsInt(brivaLorState, "w2g_rssi"));
            // Signal strengths are stored as plain integers per band, with no conversion or range
            // check.
            linkieReState.setRssi5G(Utils.getAsInt(brivaLorState, "w5g_rssi"));

            // LED
            linkieReState.setLedStatus("ON".equals(Utils.getAsString(brivaLorState, "led_status")) ? 1 : 0);
        }

        if (systemState != null)
        {
            //Ethernet mac
            linkieReState.setEthernetMac(Utils.getAsString(systemState, "ethernet_mac"));
        }
        return linkieReState;
    }

    /**
     * Builds the smart-plug virtual device's state from the same discovery JSON path as
     * getREDeviceState, reading the plug sub-section instead of the wireless one.
     */
    private DeviceState getSPDeviceState(JsonObject root)
    {
        JsonObject deviceState = root.getAsJsonObject("system");
        if (deviceState == null)
        {
            return null;
        }

        deviceState = deviceState.getAsJsonObject("get_sysinfo");
        if (deviceState == null)
        {
            return null;
        }

        // The plug section and the inner system section are each optional; either may be absent
        // without stopping the other from being read.
        JsonObject plugState = deviceState.getAsJsonObject("plug");
        JsonObject systemState = deviceState.getAsJsonObject("system");

        SmartPlugDeviceState smartPlugDeviceState = new SmartPlugDeviceState();
        if (plugState != null)
        {
            // The relay state is only set when the device sent a non-empty value, so a missing
            // relay_status leaves the SmartPlugDeviceState default in place instead of forcing 0;
            // "ON" gives 1 and any other text gives 0.
            String relay_state = Utils.getAsString(plugState, "relay_status");
            if (!TextUtils.isEmpty(relay_state))
            {
                smartPlugDeviceState.setRelayState(relay_state.equals("ON") ? 1 : 0);
            }
            smartPlugDeviceState.setOnTime(Utils.getAsInt(plugState, "on_time"));
            smartPlugDeviceState.setFeature(Utils.getAsString(plugState, "feature"));
            //Next action
            JsonObject action = plugState.getAsJsonObject("next_action");
            if (action != null)
            {
                NextAction nextAction = new NextAction();
                nextAction.setId(Utils.getAsString(action, "id"));
                nextAction.setScheduleTime(Utils.getAsInt(action, "schd_sec"));
                nextAction.setType(Utils.getAsInt(action, "type"));
                nextAction.setAction(Utils.getAsInt(action, "action"));
                smartPlugDeviceState.setNextAction(nextAction);
            }
        }

        if (systemState != null)
        {
            // The update flag and system time are read as boolean and long from the inner system
            // object, not from plug.
            smartPlugDeviceState.setUpdating(Utils.getAsBoolean(systemState, "updating"));
            smartPlugDeviceState.setSystemTime(Utils.getAsLong(systemState, "system_time"));
        }

        return smartPlugDeviceState;
    }

    /**
     * Builds the map of virtual devices for a discovery document: the root becomes a base
     * DeviceContext, resolveVirtualDevices splits it into per-function contexts, and each gets the
     * state parsed from the same root. The map is keyed by device key, so two contexts with the
     * same key would leave only the later one.
     */
    private Map<String, DeviceContext> getVirtualDevices(JsonObject root)
    {
        DeviceContext deviceContext = TPDiscoveryUtils.toDeviceContext(root);

        List<DeviceContext> virtualDevices = resolveVirtualDevices(deviceContext);
        Map<String, DeviceContext> virtualDevicesMap = new HashMap<>();
        for (DeviceContext virtualDevice : virtualDevices)
        {
            // Entries without a device key are skipped because the key is needed both for the
            // state switch and as the map key; a null key would make the String switch throw.
            if (Utils.isEmpty(virtualDevice.getDeviceKey()))
            {
                continue;
            }
            // The cast is consistent with resolveVirtualDevices, which creates each entry as a
            // DeviceContextImpl clone.
            DeviceContextImpl virtualDeviceImpl = (DeviceContextImpl) virtualDevice;
            //Set device state info for different virtual device
            switch (virtualDevice.getDeviceKey())
            {
                case "IOT.SMARTPLUGSWITCH":
                    virtualDeviceImpl.setDeviceState(getSPDeviceState(root));
                    break;
                case "IOT.BRIVALOR.SMARTPLUG":
                    virtualDeviceImpl.setDeviceState(getREDeviceState(root));
                    break;
            }
            virtualDevicesMap.put(virtualDevice.getDeviceKey(), virtualDevice);
        }
        return virtualDevicesMap;
    }

    /**
     * Adds one MAC address to a device access-control list, with the rule type and a display name,
     * and reports success with an empty payload.
     */
    @Override
    public IOTResponse<AddACLRuleResponse> addACLRule(IOTRequest<AddACLRuleRequest> iotRequest)
    {
        try
        {
            // checkRequired comes from the superclass and runs before any command is built;
            // anything it throws lands in the catch below and becomes an error response.
            checkRequired(iotRequest);

            AddACLRuleRequest addACLRuleRequest = iotRequest.getData();

            // The factory gets the method class and returns a command whose
            // accessControl.add_acl_rule member is set up, which is why the next lines can write
            // into it directly.
            LinkieRECommand command = LinkieREUtils
                    .newAccessControlCommand(LinkieRECommand.AccessControl.AddAclRule.class);

            command.accessControl.add_acl_rule.mac_addr = addACLRuleRequest.getMacAddress();

            // getType() must not be null here; a null type throws NullPointerException, which the
            // catch turns into an error response.
            command.accessControl.add_acl_rule.type = addACLRuleRequest.getType().getValue();

            command.accessControl.add_acl_rule.name = addACLRuleRequest.getName();

            // send() is cast to TPDeviceResponse; a client that returned another type would raise
            // ClassCastException, which the catch also handles.
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            // Only the add_acl_rule part of the parsed reply is passed to checkError, or null when
            // the raw response did not parse; a null result from checkError is treated as success.
            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.accessControl.add_acl_rule : null);

            if (errorResponse == null)
            {
                AddACLRuleResponse addACLRuleResponse = new AddACLRuleResponse();
                // The success response is made by cloning the request with a status and payload,
                // so the reply is tied to the request that produced it.
                return iotRequest.clone(IOTResponseStatus.SUCCESS, addACLRuleResponse);
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {
            // Every failure, whether from validation, transport, parsing or a null field, is
            // logged with its cause and returned as an error response built from the exception, so
            // callers never see the exception itself.
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Asks the device to commit pending wireless changes, optionally after a delay taken from the
     * request.
     */
    @Override
    public IOTResponse<ApplyChangesResponse> applyChanges(IOTRequest<ApplyChangesRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            LinkieRECommand command = LinkieREUtils.newWirelessCommand(LinkieRECommand.Wireless.ApplyChanges.class);

            // The delay is copied only when supplied; otherwise the command keeps whatever value
            // the factory gave apply_changes.
            if (iotRequest.getData().getDelay() != null)
            {
                command.wireless.apply_changes.delay = iotRequest.getData().getDelay();
            }

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.wireless.apply_changes : null);

            if (errorResponse == null)
            {
                ApplyChangesResponse applyChangesResponse = new ApplyChangesResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, applyChangesResponse);
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Binds the device to a cloud account with the request's username and password; the shared
     * Bind method class builds the cloud command.
     */
    @Override
    public IOTResponse<BindCloudResponse> bindCloud(IOTRequest<BindCloudRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            // Username and password are copied as given, with no empty or null check before
            // sending.
            LinkieRECommand command = LinkieREUtils.newCloudCommand(Bind.class);
            command.cloud.bind.username = iotRequest.getData().getUsername();
            command.cloud.bind.password = iotRequest.getData().getPassword();

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.cloud.bind : null);

            if (errorResponse == null)
            {
                BindCloudResponse bindCloudResponse = new BindCloudResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, bindCloudResponse);
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Removes an ACL rule chosen by MAC address and rule type; unlike addACLRule, no name is sent.
     */
    @Override
    public IOTResponse<DeleteACLRuleResponse> deleteACLRule(IOTRequest<DeleteACLRuleRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            DeleteACLRuleRequest deleteACLRuleRequest = iotRequest.getData();

            LinkieRECommand command = LinkieREUtils
                    .newAccessControlCommand(LinkieRECommand.AccessControl.DeleteAclRule.class);

            command.accessControl.del_acl_rule.mac_addr = deleteACLRuleRequest.getMacAddress();

            // As in addACLRule, a null rule type throws here and is reported through the catch.
            command.accessControl.del_acl_rule.type = deleteACLRuleRequest.getType().getValue();

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.accessControl.del_acl_rule : null);

            if (errorResponse == null)
            {
                DeleteACLRuleResponse deleteACLRuleResponse = new DeleteACLRuleResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, deleteACLRuleResponse);
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Reads the device's three access-control lists and returns them as SDK AccessControlInfo
     * lists, always including all three, even when empty.
     */
    @Override
    public IOTResponse<GetACLResponse> getACL(IOTRequest<GetACLRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            LinkieRECommand command = LinkieREUtils
                    .newAccessControlCommand(LinkieRECommand.AccessControl.GetAclList.class);

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils.checkError(deviceResponse,
                    (response != null) ? response.accessControl.get_acl_list : null);

            if (errorResponse == null)
            {
                GetACLResponse getACLResponse = new GetACLResponse();

                // The lists are attached to the response before they are filled, so entries added
                // below reach the caller only if the response setters keep these same list objects
                // rather than copies.
                List<AccessControlInfo> blackList = new ArrayList<AccessControlInfo>();
                List<AccessControlInfo> whiteList = new ArrayList<AccessControlInfo>();
                List<AccessControlInfo> reservedList = new ArrayList<AccessControlInfo>();

                getACLResponse.setWhiteList(whiteList);
                getACLResponse.setBlackList(blackList);
                getACLResponse.setReservedList(reservedList);

                // All three lists are read from get_acl_list on the parsed reply; this happens
                // only on the success branch.
                List<LinkieRECommand.AccessControl.AclInfo> aclBlackList = response.accessControl
                        .get_acl_list.black_list;
                List<LinkieRECommand.AccessControl.AclInfo> aclWhiteList = response.accessControl
                        .get_acl_list.white_list;
                List<LinkieRECommand.AccessControl.AclInfo> aclReservedList = response.accessControl
                        .get_acl_list.reserved_list;

                // Each device list is optional; a missing list leaves its SDK list empty instead
                // of null. For example, a reply with two black-list entries and no other lists
                // gives sizes 2, 0 and 0.
                if (aclBlackList != null)
                {
                    for (LinkieRECommand.AccessControl.AclInfo info : aclBlackList)
                    {
                        AccessControlInfo accessControlInfo = accessClInfoFromAclInfo(info);
                        blackList.add(accessControlInfo);

                    }
                }

                if (aclWhiteList != null)
                {
                    for (LinkieRECommand.AccessControl.AclInfo info : aclWhiteList)
                    {
                        AccessControlInfo accessControlInfo = accessClInfoFromAclInfo(info);
                        whiteList.add(accessControlInfo);
                    }
                }

                if (aclReservedList != null)
                {
                    for (LinkieRECommand.AccessControl.AclInfo info : aclReservedList)
                    {
                        AccessControlInfo accessControlInfo = accessClInfoFromAclInfo(info);
                        reservedList.add(accessControlInfo);

                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getACLResponse);
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Reads whether access control is enabled, its mode and the most rules the device accepts.
     */
    @Override
    public IOTResponse<GetACLSettingsResponse> getACLSettings(IOTRequest<GetACLSettingsRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            LinkieRECommand command = LinkieREUtils
                    .newAccessControlCommand(LinkieRECommand.AccessControl.GetAclSetting.class);

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.accessControl.get_acl_setting : null);

            if (errorResponse == null)
            {
                GetACLSettingsResponse getACLSettingsResponse = new GetACLSettingsResponse();

                getACLSettingsResponse.setEnable(response.accessControl.get_acl_setting.enable);
                // The raw mode value from the device goes through AccessControlMode.fromValue;
                // what it returns for unknown values is up to that enum.
                getACLSettingsResponse
                        .setAccessControlMode(AccessControlMode.fromValue(response.accessControl.get_acl_setting
                                .mode));
                getACLSettingsResponse.setMaxRules(response.accessControl.get_acl_setting.max_rules);

                return iotRequest.clone(IOTResponseStatus.SUCCESS, getACLSettingsResponse);
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {

            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Lists the clients connected to the device, converting each wireless client record into an
     * SDK Client.
     */
    @Override
    public IOTResponse<GetClientsResponse> getClients(IOTRequest<GetClientsRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            LinkieRECommand command = LinkieREUtils
                    .newWirelessCommand(LinkieRECommand.Wireless.GetClientList.class);

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.wireless.get_client_list : null);

            if (errorResponse == null)
            {
                // The parsed reply is checked again before use because checkError received null
                // when parsing failed.
                if (response != null)
                {
                    GetClientsResponse getClientsResponse = new GetClientsResponse();
                    LinkieRECommand.Wireless.GetClientList getClientList = response.wireless.get_client_list;

                    List<LinkieRECommand.Wireless.Client> wirelessClients = getClientList.client_info;
                    List<Client> clients = new ArrayList<Client>();

                    // A missing client_info list still gives a success response with an empty
                    // client list.
                    if (wirelessClients != null)
                    {
                        for (LinkieRECommand.Wireless.Client wirelessClient : wirelessClients)
                        {
                            Client client = new Client();
                            client.setConnTime(wirelessClient.conn_time);
                            client.setHostname(wirelessClient.hostname);
                            client.setIpAddress(wirelessClient.ip_addr);
                            client.setLinkSpeed(wirelessClient.link_speed);
                            client.setMacAddress(wirelessClient.mac_addr);
                            // network_type is converted only when present; unrecognised strings
                            // become a null network type through getNetworkType instead of failing
                            // the whole call.
                            if (wirelessClient.network_type != null)
                            {
                                client.setNetworkType(getNetworkType(wirelessClient.network_type));
                            }
                            clients.add(client);
                        }
                    }
                    getClientsResponse.setClients(clients);
                    return iotRequest.clone(IOTResponseStatus.SUCCESS, getClientsResponse);
                }
                return errorResponse;
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {

            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Reads the device's cloud connection details and maps them into GetCloudInfoResponse.
     */
    @Override
    public IOTResponse<GetCloudInfoResponse> getCloudInfo(IOTRequest<GetCloudInfoRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            LinkieRECommand command = LinkieREUtils.newCloudCommand(GetInfo.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();
            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.cloud.get_info : null);

            if (errorResponse == null)
            {
                GetCloudInfoResponse cloudInfoResponse = new GetCloudInfoResponse();
                // Each level of the reply is null-checked, so a success with no get_info section
                // returns an empty GetCloudInfoResponse instead of failing.
                if ((response != null) && (response.cloud != null) && (response.cloud.get_info != null))
                {
                    cloudInfoResponse.setCertificationStatus(response.cloud.get_info.illegal_type);
                    cloudInfoResponse.setFwDownloadInfoPage(response.cloud.get_info.fw_dl_page);
                    cloudInfoResponse.setFwNotifyType(response.cloud.get_info.fw_notify_type);
                    // binded and cld_connection are numeric flags: only exactly 1 gives true, so 0
                    // or 2 give false. A null value throws NullPointerException on intValue and
                    // the whole call becomes an error response.
                    cloudInfoResponse.setIsBinded(response.cloud.get_info.binded.intValue() == 1);
                    cloudInfoResponse
                            .setIsCloudConnectionActive(response.cloud.get_info.cld_connection.intValue() == 1);
                    cloudInfoResponse.setServer(response.cloud.get_info.default_svr);
                    cloudInfoResponse.setStopConnect(response.cloud.get_info.stop_connect);
                    cloudInfoResponse.setTcspInfo(response.cloud.get_info.tcsp_info);
                    cloudInfoResponse.setTcspStatus(response.cloud.get_info.tcsp_status);
                    cloudInfoResponse.setUsername(response.cloud.get_info.username);
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, cloudInfoResponse);
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {

            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Reports the category for the device as a whole; resolveVirtualDevices gives the smart-plug
     * virtual device its own category.
     */
    @Override
    public DeviceCategory getDeviceCategory()
    {
        return DeviceCategory.DEVICE_RANGE_EXTENDER;
    }

    /**
     * Builds the device context from discovery JSON text: the text is parsed once, and the same
     * root gives the base context, the IP address and the virtual devices.
     */
    @Override
    public DeviceContext getDeviceContext(String jsonText)
    {
        JsonObject root = Utils.parseJsonObject(jsonText);
        DeviceContextImpl deviceContext = TPDiscoveryUtils.toDeviceContext(root);

        // The IP address is read from a top-level ipAddress member of the same JSON, not from the
        // device's get_sysinfo section.
        String ipAddress = Utils.getAsString(root, "ipAddress");
        deviceContext.setIPAddress(ipAddress);

        // getVirtualDevices converts the root again on its own, so the virtual devices are built
        // from separate contexts instead of being derived from this deviceContext object.
        deviceContext.setVirtualDevices(getVirtualDevices(root));
        return deviceContext;
    }

    /**
     * This type string also serves as the device key in resolveVirtualDevices and as the switch
     * case in getVirtualDevices; changing one without the others stops the wireless state from
     * being attached.
     */
    @Override
    public String getDeviceType()
    {
        return "IOT.BRIVALOR.SMARTPLUG";
    }

    /**
     * Reads the access points the device broadcasts and converts each downlink_info entry into an
     * SDK AccessPoint.
     */
    @Override
    public IOTResponse<GetDownlinkWiFiInfoResponse> getDownlinkWiFiInfo(IOTRequest<GetDownlinkWiFiInfoRequest>
                                                                                iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            iotRequest.getIotContext();

            LinkieRECommand command = LinkieREUtils.newWirelessCommand(LinkieRECommand.Wireless.GetDownlink.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();
            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());
            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.wireless.get_downlink : null);
            if (errorResponse == null)
            {
                // The success response is built before any entries are parsed and the list is
                // filled afterwards, so the result relies on setDownlinkWifiInfo keeping this list
                // object.
                GetDownlinkWiFiInfoResponse getDownlinkWiFiInfoResponse = new GetDownlinkWiFiInfoResponse();
                List<AccessPoint> accessPoints = new ArrayList<AccessPoint>();
                getDownlinkWiFiInfoResponse.setDownlinkWifiInfo(accessPoints);
                errorResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, getDownlinkWiFiInfoResponse);
                LinkieRECommand.Wireless.GetDownlink downlinkInfoList = response.wireless.get_downlink;
                if (downlinkInfoList != null)
                {
                    List<LinkieRECommand.NetworkInfo> downlinkInfo = downlinkInfoList.downlink_info;
                    if (downlinkInfo != null)
                    {
                        for (LinkieRECommand.NetworkInfo networkInfo : downlinkInfo)
                        {

                            AccessPoint accessPoint = new AccessPoint();
                            // Each AccessPoint is added to the list before it is filled, so an
                            // entry whose channel fails to parse still appears, just without a
                            // channel.
                            accessPoints.add(accessPoint);

                            // The band is passed through as the device sent it, and only when
                            // present.
                            if (networkInfo.band != null)
                            {
                                accessPoint.setWirelessBand(networkInfo.band);
                            }

                            accessPoint.setSsid(networkInfo.ssid);

                            accessPoint.setSsidHidden(networkInfo.ssid_hidden);

                            if (networkInfo.channel != null)
                            {
                                // The device sends the channel as a string: "6" becomes 6, while
                                // non-numeric text is logged, the channel is left unset and the
                                // loop continues.
                                try
                                {
                                    accessPoint.setChannel(Integer.parseInt(networkInfo.channel));
                                } catch (NumberFormatException e)
                                {
                                    logger.logSevereWithCause(e.getMessage(), e);
                                }
                            }

                            // When encryption equals the WEP key-type value, the entry is marked
                            // as WEP with no cipher; any other encryption text is treated as a
                            // cipher name and converted through AccessPointCipherType.fromValue.
                            if (networkInfo.encryption != null)
                            {
                                if (networkInfo.encryption.equals(AccessPointKeyType.WEP.getValue()))
                                {
                                    accessPoint.setKeyType(AccessPointKeyType.WEP);
                                    accessPoint.setCipherType(AccessPointCipherType.NONE);
                                } else
                                {
                                    accessPoint.setCipherType(AccessPointCipherType.fromValue(networkInfo
                                            .encryption));
                                }
                            }

                            // Because this runs after the encryption branch, a present wpa_mode
                            // replaces any key type set there, including WEP; the WEP key type
                            // survives only when wpa_mode is absent.
                            if (networkInfo.wpa_mode != null)
                            {
                                accessPoint.setKeyType(AccessPointKeyType.fromValue(networkInfo.wpa_mode));
                            }

                            accessPoint.setEnabled(networkInfo.enable);
                            accessPoint.setPassword(networkInfo.passphrase);

                            accessPoint.setBssid(networkInfo.bssid);
                            if (networkInfo.key_index != null)
                            {
                                // The WEP key index is converted only when the device sends one,
                                // so entries without it keep no index.
                                accessPoint.setWepIndex(WepKeyIndex.fromValue(networkInfo.key_index));
                            }
                        }
                    }
                }
                return errorResponse;
            } else
            {
                return errorResponse;
            }

        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Gets the firmware images the device reports as available and returns those with a download
     * URL.
     */
    @Override
    public IOTResponse<GetFirmwareListResponse> getFirmwareList(IOTRequest<GetFirmwareListRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            LinkieRECommand command = LinkieREUtils
                    .newCloudCommand(LinkieRECommand.LinkieCloud.GetFWList.class);

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();
            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());
            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.cloud.get_fw_list : null);
            if (errorResponse == null)
            {

                GetFirmwareListResponse getFirmwareListResponse = new GetFirmwareListResponse();

                List<Firmware> firmwares = new ArrayList<Firmware>();
                getFirmwareListResponse.setFwList(firmwares);

                // This runs only on the success path; a missing get_fw_list or fw_list leaves the
                // firmware list empty.
                LinkieRECommand.LinkieCloud.GetFWList getFWList = response.cloud.get_fw_list;
                if (getFWList != null)
                {
                    List<LinkieRECommand.LinkieCloud.FwInfo> fwInfo = getFWList.fw_list;
                    if (fwInfo != null)
                    {
                        for (LinkieRECommand.LinkieCloud.FwInfo info : fwInfo)
                        {
                            Firmware firmware = new Firmware();
                            firmware.setFwType(info.fw_type);
                            firmware.setFwLocation(info.fw_location);
                            firmware.setFwReleaseDate(info.fw_release_date);
                            firmware.setFwReleaseLog(info.fw_release_log);
                            firmware.setFwReleaseLogUrl(info.fw_release_log_url);
                            firmware.setFwUrl(info.fw_url);
                            firmware.setFwVersion(info.fw_ver);
                            // Entries without a URL are dropped after being built: three reported
                            // images, one with an empty fw_url, give a list of two.
                            if (!TextUtils.isEmpty(firmware.getFwUrl()))
                            {
                                firmwares.add(firmware);
                            }
                        }
                    }
                }

                return iotRequest.clone(IOTResponseStatus.SUCCESS, getFirmwareListResponse);
            } else
            {
                return errorResponse;
            }

        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }

    }

    /**
     * Reads whether the device LED is enabled and reports it as 1 or 0.
     */
    @Override
    public IOTResponse<GetLedResponse> getLed(IOTRequest<GetLedRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            LinkieRECommand command = LinkieREUtils.newLedCommand(LinkieRECommand.Led.GetStatus.class);

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.led.get_status : null);

            if (errorResponse == null)
            {
                if (response != null)
                {

                    GetLedResponse getLedResponse = new GetLedResponse();
                    // Only the exact string "ON" counts as enabled; "OFF", other text or null give
                    // 0, and putting the literal first means a null field does not throw.
                    if ("ON".equals(response.led.get_status.enable))
                    {
                        getLedResponse.setEnable(1);
                    } else
                    {
                        getLedResponse.setEnable(0);
                    }
                    return iotRequest.clone(IOTResponseStatus.SUCCESS, getLedResponse);
                }
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }

        return null;
    }

    /**
     * Reads the full get_sysinfo reply and flattens its plug, wireless and system sections into
     * one BrivaLorGetSystemInfoResponse.
     */
    @Override
    public IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            LinkieRECommand command = LinkieREUtils.newSysInfoCommand(LinkieRECommand.SysInfo.GetSysInfo.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();
            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());
            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.sysInfo.get_sysinfo : null);
            if (errorResponse == null)
            {
                BrivaLorGetSystemInfoResponse getSystemInfoResponse = new BrivaLorGetSystemInfoResponse();
                // The success response is cloned before its payload is filled, and the setters
                // below act on the same payload object that clonedResponse returns.
                IOTResponse clonedResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, getSystemInfoResponse);
                LinkieRECommand.SysInfo.GetSysInfo systemInfo = response.sysInfo.get_sysinfo;

                // Each of plug, reWireless and system must be present; a missing section throws
                // NullPointerException, which the catch turns into an error response instead of a
                // partial result.
                getSystemInfoResponse.setFeature(systemInfo.plug.feature);
                // Exact "ON" gives relay state 1 and any other value 0; a null relay_status throws
                // and is reported through the catch.
                getSystemInfoResponse.setRelayState(systemInfo.plug.relay_status.equals("ON") ? 1 : 0);
                getSystemInfoResponse.setOnTime(systemInfo.plug.on_time);
                getSystemInfoResponse.setMac2g(systemInfo.reWireless.w2g_mac);
                getSystemInfoResponse.setMac5g(systemInfo.reWireless.w5g_mac);
                getSystemInfoResponse.setClientCount2g(systemInfo.reWireless.w2g_client_count);
                getSystemInfoResponse.setClientCount5g(systemInfo.reWireless.w5g_client_count);
                // Uplink times are wrapped with Integer.valueOf before being stored, while the
                // other per-band wireless fields are copied as they are.
                getSystemInfoResponse.setUplinkTime2g(Integer.valueOf(systemInfo.reWireless.w2g_uplink_time));
                getSystemInfoResponse.setUplinkTime5g(Integer.valueOf(systemInfo.reWireless.w5g_uplink_time));
                getSystemInfoResponse.setUplinkEnabled2g(systemInfo.reWireless.w2g_uplink_enabled);
                getSystemInfoResponse.setUplinkEnabled5g(systemInfo.reWireless.w5g_uplink_enabled);
                getSystemInfoResponse.setDownlinkEnabled2g(systemInfo.reWireless.w2g_downlink_enabled);
                getSystemInfoResponse.setDownlinkEnabled5g(systemInfo.reWireless.w5g_downlink_enabled);
                getSystemInfoResponse.setRssi2g(systemInfo.reWireless.w2g_rssi);
                getSystemInfoResponse.setRssi5g(systemInfo.reWireless.w5g_rssi);
                getSystemInfoResponse.setUplinkConnected2g(systemInfo.reWireless.w2g_uplink_connected);
                getSystemInfoResponse.setUplinkConnected5g(systemInfo.reWireless.w5g_uplink_connected);

                getSystemInfoResponse.setMacEthernet(systemInfo.system.ethernet_mac);
                getSystemInfoResponse.setType(systemInfo.system.type);
                getSystemInfoResponse.setOemId(systemInfo.system.oemId);
                getSystemInfoResponse.setSystemTime(systemInfo.system.system_time);
                getSystemInfoResponse.setUpdating(systemInfo.system.updating);
                getSystemInfoResponse.setDeviceId(systemInfo.system.deviceId);
                getSystemInfoResponse.setSoftwareVersion(systemInfo.system.sw_ver);
                getSystemInfoResponse.setHardwareId(systemInfo.system.hwId);
                // Exact "ON" gives 1 and anything else 0; as with relay_status, a null led_status
                // fails the whole call.
                getSystemInfoResponse.setLedOff(systemInfo.system.led_status.equals("ON") ? 1 : 0);
                getSystemInfoResponse.setModel(systemInfo.system.model);
                getSystemInfoResponse.setHardwareVersion(systemInfo.system.hw_ver);
                getSystemInfoResponse.setAlias(systemInfo.system.alias);
                getSystemInfoResponse.setDeviceName(systemInfo.system.dev_name);
                // next_action is optional; when present, the NextAction is attached first and then
                // filled from id, type, action and schd_sec.
                if (systemInfo.plug.next_action != null)
                {
                    NextAction nextAction = new NextAction();
                    getSystemInfoResponse.setNextAction(nextAction);
                    nextAction.setId(systemInfo.plug.next_action.id);
                    nextAction.setType(systemInfo.plug.next_action.type);
                    nextAction.setAction(systemInfo.plug.next_action.action);
                    nextAction.setScheduleTime(systemInfo.plug.next_action.schd_sec);
                }

                return clonedResponse;
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {

            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Returns the device's current date and time broken into fields, converted into the device's
     * configured time zone.
     */
    @Override
    public IOTResponse<GetTimeResponse> getTime(IOTRequest<GetTimeRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            LinkieRECommand command = LinkieREUtils.newDateTimeCommand(GetTime.class);

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();
            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());
            IOTResponse errorResponse = LinkieREUtils.checkError(deviceResponse, (response !=
                    null) ? response.dateTime.get_time : null);
            if (errorResponse == null)
            {

                //
                // Get timezone first
                //
                IOTResponse<GetTimeZoneResponse> timeZoneResponse =
                        getTimeZone(iotRequest.clone(new GetTimeZoneRequest()));
                IOTUtils.checkError(timeZoneResponse);

                //
                // Convert the current epoch from timezone
                //
                GetTimeZoneResponse getTimeZoneResponse = timeZoneResponse.getData();
                GetTimeResponse getTimeResponse = new GetTimeResponse();
                if ((response != null) && (response.dateTime != null)
                        && (response.dateTime.get_time != null))
                {
                    // epoch_sec is in seconds; a null value throws NullPointerException on
                    // longValue and is caught below.
                    Long epochSec = response.dateTime.get_time.epoch_sec;
                    // Joda-Time takes milliseconds, so seconds are multiplied by 1000:
                    // 1,700,000,000 seconds becomes 1,700,000,000,000 ms. new DateTime(long)
                    // starts in the JVM's default zone, and the fields below use that zone unless
                    // the device's zone is applied.
                    DateTime dateTime = new DateTime(epochSec.longValue() * 1000L);
                    if (Utils.isNotEmpty(getTimeZoneResponse.getTimezoneId()))
                    {
                        String zoneId = getTimeZoneResponse.getTimezoneId();
                        try
                        {
                            // DateTimeZone.forID throws IllegalArgumentException for an identifier
                            // Joda-Time does not recognise; that is logged and the time keeps the
                            // JVM default zone instead of failing the call.
                            dateTime = dateTime.withZone(DateTimeZone.forID(zoneId));
                        } catch (IllegalArgumentException e)
                        {
                            logger.logSevereWithCause(e.getMessage(), e);
                        }

                    }

                    // The fields are read after any zone change: epoch 0 with zone UTC gives 1970,
                    // month 1, day 1, 00:00:00.
                    getTimeResponse.setYear(dateTime.getYear());
                    getTimeResponse.setMonth(dateTime.getMonthOfYear());
                    getTimeResponse.setDay(dateTime.getDayOfMonth());

                    getTimeResponse.setHour(dateTime.getHourOfDay());
                    getTimeResponse.setMinutes(dateTime.getMinuteOfHour());
                    getTimeResponse.setSeconds(dateTime.getSecondOfMinute());
                }

                return iotRequest.clone(IOTResponseStatus.SUCCESS, getTimeResponse);

            }
            return errorResponse;
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Reads the device's time zone setting and returns its area identifier and, when available, a
     * UTC offset.
     */
    @Override
    public IOTResponse<GetTimeZoneResponse> getTimeZone(IOTRequest<GetTimeZoneRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);
            LinkieRECommand command = LinkieREUtils.newDateTimeCommand(GetTimeZone.class);

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();
            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());
            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse,
                            (response != null) ? response
                                    .dateTime
                                    .get_timezone : null);
            if (errorResponse == null)
            {

                GetTimeZoneResponse getTimeZoneResponse = new GetTimeZoneResponse();
                if ((response != null) && (response.dateTime != null)
                        &&
                        (response.dateTime.get_timezone != null))
                {

                    // The area string becomes the timezone id only when it is non-empty, so an
                    // empty area leaves the id unset, and getTime then skips the zone change.
                    if (Utils.isNotEmpty(response.dateTime.get_timezone.area))
                    {
                        getTimeZoneResponse.setTimezoneId(response.dateTime.get_timezone.area);
                    }
                    // When the device reports a non-empty timezone value, the offset is derived
                    // from the area identifier through TimeZone.getOffsetFromStandardId, the same
                    // way setTimeZone derives the timezone value it sends from the identifier it
                    // receives.
                    if (Utils.isNotEmpty(response.dateTime.get_timezone.timezone))
                    {
                        getTimeZoneResponse
                                .setUtcOffset(TimeZone.getOffsetFromStandardId(response.dateTime.get_timezone
                                        .area));
                    }
                }
                return iotRequest.clone(IOTResponseStatus.SUCCESS, getTimeZoneResponse);
            }
            return errorResponse;
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            // Unlike most methods here, failures go through IOTUtils.handleException instead of
            // iotRequest.clone(e).
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Reads the upstream networks the device is set to join, including connection state, signal,
     * speed and security, as a list of SDK AccessPoints.
     */
    @Override
    public IOTResponse<GetUplinkWiFiInfoResponse> getUplinkWiFiInfo(IOTRequest<GetUplinkWiFiInfoRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            iotRequest.getIotContext();

            LinkieRECommand command = LinkieREUtils.newWirelessCommand(LinkieRECommand.Wireless.GetUplink.class);
            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();
            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());
            IOTResponse errorResponse = LinkieREUtils.checkError(deviceResponse, (response !=
                    null) ? response.wireless.get_uplink : null);
            if (errorResponse == null)
            {

                GetUplinkWiFiInfoResponse getUplinkWiFiInfoResponse = new GetUplinkWiFiInfoResponse();

                List<AccessPoint> accessPointList = new ArrayList<AccessPoint>();

                getUplinkWiFiInfoResponse.setUplinkWifiInfo(accessPointList);

                // As in getDownlinkWiFiInfo, the success response exists before parsing and is
                // filled through the attached list.
                errorResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, getUplinkWiFiInfoResponse);

                LinkieRECommand.Wireless.GetUplink uplinkList = response.wireless.get_uplink;
                if (uplinkList != null)
                {
                    List<LinkieRECommand.NetworkInfo> uplinkInfo = uplinkList.uplink_info;
                    if (uplinkInfo != null)
                    {
                        for (LinkieRECommand.NetworkInfo networkInfo : uplinkInfo)
                        {
                            AccessPoint accessPoint = new AccessPoint();
                            accessPointList.add(accessPoint);

                            if (networkInfo.band != null)
                            {
                                accessPoint.setWirelessBand(networkInfo.band);
                            }
                            // Unlike the downlink view, uplink entries carry a connection flag, an
                            // RSSI and an uplink speed taken from the same NetworkInfo record.
                            accessPoint.setConnected(networkInfo.connected);
                            accessPoint.setSsid(networkInfo.ssid);

                            // A channel that is not a number is logged and left unset, and the
                            // rest of the entry is still filled.
                            if (networkInfo.channel != null)
                            {
                                try
                                {
                                    accessPoint.setChannel(Integer.parseInt(networkInfo.channel));
                                } catch (NumberFormatException e)
                                {
                                    logger.logSevereWithCause(e.getMessage(), e);
                                }
                            }
                            if (networkInfo.encryption != null)
                            {
                                if (networkInfo.encryption.equals(AccessPointKeyType.WEP.getValue()))
                                {
                                    accessPoint.setKeyType(AccessPointKeyType.WEP);
                                    accessPoint.setCipherType(AccessPointCipherType.NONE);
                                } else
                                {
                                    accessPoint.setCipherType(AccessPointCipherType.fromValue(networkInfo
                                            .encryption));
                                }
                            }

                            // A present wpa_mode replaces the key type set by the encryption
                            // branch, so the WEP marking stays only when wpa_mode is absent.
                            if (networkInfo.wpa_mode != null)
                            {
                                accessPoint.setKeyType(AccessPointKeyType.fromValue(networkInfo.wpa_mode));
                            }

                            accessPoint.setEnabled(networkInfo.enable);
                            accessPoint.setRssi(networkInfo.rssi);
                            accessPoint.setPassword(networkInfo.passphrase);
                            accessPoint.setUplinkSpeed(networkInfo.uplink_speed);
                            accessPoint.setBssid(networkInfo.mac_addr);
                            accessPoint.setBssid(networkInfo.bssid);
                            if (networkInfo.key_index != null)
                            {
                                accessPoint.setWepIndex(WepKeyIndex.fromValue(networkInfo.key_index));
                            }
                        }
                    }
                }
                return errorResponse;
            } else
            {
                return errorResponse;
            }

        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Reads the signal strength of the upstream connection for each band, optionally limited to
     * one band.
     */
    @Override
    public IOTResponse<GetUplinkWiFiRSSIResponse> getUplinkWiFiRSSI(IOTRequest<GetUplinkWiFiRSSIRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            GetUplinkWiFiRSSIRequest uplinkWiFiRSSIRequest = iotRequest.getData();

            LinkieRECommand command = LinkieREUtils.newWirelessCommand(LinkieRECommand.Wireless.GetUplinkRssi.class);
            LinkieRECommand.Wireless.GetUplinkRssi getUplinkRssi = command.wireless.get_uplink_rssi;

            // Without a band in the request the field keeps its factory value.
            if (uplinkWiFiRSSIRequest.getBand() != null)
            {
                getUplinkRssi.band = uplinkWiFiRSSIRequest.getBand().getValue();
            }

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();
            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());
            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.wireless.get_uplink_rssi : null);
            if (errorResponse == null)
            {
                if (response != null)
                {
                    GetUplinkWiFiRSSIResponse getUplinkWiFiRSSIResponse = new GetUplinkWiFiRSSIResponse();

                    LinkieRECommand.Wireless.GetUplinkRssi getUplinkRssiResponse =
                            response.wireless
                                    .get_uplink_rssi;


                    List<RssiInfo> rssiInfos = new ArrayList<RssiInfo>();

                    // A missing get_uplink_rssi or rssi_info still gives a success response, with
                    // an empty RssiInfo list.
                    if (getUplinkRssiResponse != null)
                    {
                        List<LinkieRECommand.Wireless.RssiInfo> getUplinkRssi_info = getUplinkRssiResponse
                                .rssi_info;

                        if (getUplinkRssi_info != null)
                        {
                            for (LinkieRECommand.Wireless.RssiInfo info : getUplinkRssi_info)
                            {

                                RssiInfo rssiInfo = new RssiInfo();
                                // Band and RSSI are converted only when present; entries without
                                // them keep their RssiInfo defaults but are still added to the
                                // list.
                                if (info.band != null)
                                {
                                    rssiInfo.setBand(WirelessBand.fromValue(info.band));
                                }

                                rssiInfo.setConnected(info.connected);
                                if (info.rssi != null)
                                {
                                    // The device's rssi is widened to long for RssiInfo through
                                    // longValue.
                                    rssiInfo.setRssi(info.rssi.longValue());
                                }
                                rssiInfos.add(rssiInfo);
                            }
                        }
                    }

                    getUplinkWiFiRSSIResponse.setRssiInfoList(rssiInfos);

                    return iotRequest.clone(IOTResponseStatus.SUCCESS, getUplinkWiFiRSSIResponse);
                }
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }

        return null;
    }

    /**
     * Clears a device ACL list; the request may name which list type to reset.
     */
    @Override
    public IOTResponse<ResetACLListResponse> resetACLList(IOTRequest<ResetACLListRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            ResetACLListRequest resetACLListRequest = iotRequest.getData();

            LinkieRECommand command = LinkieREUtils
                    .newAccessControlCommand(LinkieRECommand.AccessControl.ResetACLList.class);

            LinkieRECommand.AccessControl.ResetACLList reset_acl_list = command.accessControl
                    .reset_acl_list;
            // The ACL type is optional; when it is null, the command keeps the factory default for
            // aclType.
            if (resetACLListRequest.getAclType() != null)
            {
                reset_acl_list.aclType = resetACLListRequest.getAclType().getValue();
            }

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.accessControl.reset_acl_list : null);

            if (errorResponse == null)
            {
                ResetACLListResponse resetACLListResponse = new ResetACLListResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, resetACLListResponse);
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Splits one physical device context into two virtual contexts, a smart plug first and then
     * this device's own type, each cloned from the input and given its own type, key and category.
     */
    @Override
    public List<DeviceContext> resolveVirtualDevices(DeviceContext deviceContext)
    {

        List<DeviceContext> virtualDevices = new ArrayList<DeviceContext>();

        // Starting each entry from clone() means only type, key and category differ from the
        // discovered context; the cast to DeviceContextImpl is what allows those setters.
        DeviceContextImpl smartPlug = (DeviceContextImpl) deviceContext.clone();
        virtualDevices.add(smartPlug);
        smartPlug.setDeviceType("IOT.SMARTPLUGSWITCH");
        // The key doubles as the map key and switch case in getVirtualDevices, so it must stay
        // exactly "IOT.SMARTPLUGSWITCH" there as well.
        smartPlug.setDeviceKey("IOT.SMARTPLUGSWITCH");
        smartPlug.setDeviceCategory(DeviceCategory.DEVICE_SMART_PLUG);

        DeviceContextImpl brivaLor = (DeviceContextImpl) deviceContext.clone();
        virtualDevices.add(brivaLor);
        brivaLor.setDeviceType("IOT.BRIVALOR.SMARTPLUG");
        // Matches getDeviceType so that getVirtualDevices attaches the wireless state to this
        // entry.
        brivaLor.setDeviceKey("IOT.BRIVALOR.SMARTPLUG");
        brivaLor.setDeviceCategory(DeviceCategory.DEVICE_RANGE_EXTENDER);

        return virtualDevices;
    }

    /**
     * Reads the access points the device can see, optionally limited to one band and optionally
     * forcing a new scan.
     */
    @Override
    public IOTResponse<ScanWiFiResponse> scanWiFi(IOTRequest<ScanWiFiRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            ScanWiFiRequest scanWiFiRequest = iotRequest.getData();

            LinkieRECommand command = LinkieREUtils.newWirelessCommand(LinkieRECommand.Wireless.GetAPList.class);

            // The request payload may be null; the command is then sent with its factory defaults
            // for band and scan.
            if (scanWiFiRequest != null)
            {
                if (scanWiFiRequest.getBand() != null)
                {
                    command.wireless.get_ap_list.band = scanWiFiRequest.getBand().getValue();
                }
                if (scanWiFiRequest.getRefresh() != null)
                {
                    // refresh is read as a flag: 1 or more asks for a new scan, while 0 or a
                    // negative value sends scan=false.
                    command.wireless.get_ap_list.scan = scanWiFiRequest.getRefresh() > 0;
                }
            }

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();
            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());
            IOTResponse errorResponse = LinkieREUtils.checkError(deviceResponse, (response !=
                    null) ? response.wireless.get_ap_list : null);
            if (errorResponse == null)
            {
                ScanWiFiResponse scanWiFiResponse = new ScanWiFiResponse();
                List<AccessPoint> accessPoints = new ArrayList<AccessPoint>();
                scanWiFiResponse.setAccessPoints(accessPoints);
                // The success response is built up front and stored in errorResponse, so the
                // single return below serves both outcomes.
                errorResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, scanWiFiResponse);

                LinkieRECommand.Wireless.GetAPList getAPList = response.wireless.get_ap_list;
                if (getAPList != null)
                {
                    List<LinkieRECommand.NetworkInfo> ap_list = getAPList.ap_info;
                    if (ap_list != null)
                    {
                        for (LinkieRECommand.NetworkInfo networkInfo : ap_list)
                        {
                            AccessPoint accessPoint = new AccessPoint();
                            accessPoints.add(accessPoint);
                            accessPoint.setSsid(networkInfo.ssid);
                            accessPoint.setBssid(networkInfo.bssid);
                            accessPoint.setSecured(networkInfo.secured);

                            // An empty encryption leaves key and cipher type unset; a non-WEP
                            // value sets both, the key type from wpa_mode and the cipher from
                            // encryption.
                            if (!Utils.isEmpty(networkInfo.encryption))
                            {
                                if (networkInfo.encryption.equals("WEP"))
                                {
                                    accessPoint.setKeyType(AccessPointKeyType.WEP);
                                    accessPoint.setCipherType(AccessPointCipherType.NONE);
                                } else
                                {
                                    accessPoint.setKeyType(AccessPointKeyType.fromValue(networkInfo.wpa_mode));
                                    accessPoint.setCipherType(AccessPointCipherType.fromValue(networkInfo
                                            .encryption));
                                }
                            }

                            accessPoint.setRssi(networkInfo.rssi);

                            try
                            {
                                // There is no null check on the channel: Integer.parseInt(null)
                                // throws NumberFormatException, so a missing channel is logged
                                // like a malformed one and the scan still succeeds.
                                accessPoint.setChannel(Integer.parseInt(networkInfo.channel));
                            } catch (NumberFormatException e)
                            {
                                logger.logSevereWithCause(e.getMessage(), e);
                            }
                        }
                    }
                }
            }
            return errorResponse;
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Writes whether access control is on and which mode it uses.
     */
    @Override
    public IOTResponse<SetACLSettingsResponse> setACLSettings(IOTRequest<SetACLSettingsRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            SetACLSettingsRequest setACLSettingsRequest = iotRequest.getData();

            LinkieRECommand command = LinkieREUtils
                    .newAccessControlCommand(LinkieRECommand.AccessControl.SetAclSetting.class);

            // The enable value is copied as given; a null access-control mode on the next line
            // throws and is reported through the catch.
            command.accessControl.set_acl_setting.enable = setACLSettingsRequest.getEnable();

            command.accessControl.set_acl_setting.mode = setACLSettingsRequest.getAccessControlMode()
                    .getValue();

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.accessControl.set_acl_setting : null);

            if (errorResponse == null)
            {
                SetACLSettingsResponse setACLSettingsResponse = new SetACLSettingsResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, setACLSettingsResponse);
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Renames the device; the alias is sent exactly as given.
     */
    @Override
    public IOTResponse<SetDeviceAliasResponse> setDeviceAlias(IOTRequest<SetDeviceAliasRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            LinkieRECommand command = LinkieREUtils.newSystemCommand(SetDevAlias.class);

            command.system.set_dev_alias.alias = iotRequest.getData().getAlias();

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils.checkError(deviceResponse, (response !=
                    null) ? response.system.set_dev_alias : null);

            if (errorResponse == null)
            {
                SetDeviceAliasResponse setDeviceAliasResponse = new SetDeviceAliasResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, setDeviceAliasResponse);
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Sets the device's geographic position, rounding both coordinates to six decimal places
     * before sending.
     */
    @Override
    public IOTResponse<SetDeviceLocationResponse> setDeviceLocation(IOTRequest<SetDeviceLocationRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            LinkieRECommand command = LinkieREUtils.newSystemCommand(SetDevLocation.class);

            SetDeviceLocationRequest setDeviceLocationRequest = iotRequest.getData();
            // Rounding multiplies by one million, rounds to the nearest long and divides back:
            // 37.12345678 gives 37123456.78, then 37123457, then 37.123457. A null latitude or
            // longitude throws and becomes an error response.
            command.system.set_dev_location.latitude =
                    Math.round(setDeviceLocationRequest.getLatitude().doubleValue() * 1e6) / 1e6;
            command.system.set_dev_location.longitude =
                    Math.round(setDeviceLocationRequest.getLongitude().doubleValue() * 1e6) / 1e6;

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.system.set_dev_location : null);

            if (errorResponse == null)
            {
                SetDeviceLocationResponse setDeviceLocationResponse = new SetDeviceLocationResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, setDeviceLocationResponse);
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Configures one broadcast network on the device from the request's AccessPoint, optionally
     * choosing the band and whether to apply at once.
     */
    @Override
    public IOTResponse<SetDownlinkWiFiInfoResponse> setDownlinkWiFiInfo(IOTRequest<SetDownlinkWiFiInfoRequest>
                                                                                iotRequest)
    {

        try
        {
            checkRequired(iotRequest);

            SetDownlinkWiFiInfoRequest setDownlinkWiFiInfoRequest = iotRequest.getData();

            LinkieRECommand command = LinkieREUtils.newWirelessCommand(LinkieRECommand.Wireless.SetDownlink.class);

            LinkieRECommand.Wireless.NetworkMethod setDownlink = command.wireless.set_downlink;

            if (setDownlinkWiFiInfoRequest.getBand() != null)
            {
                setDownlink.band = setDownlinkWiFiInfoRequest.getBand().getValue();
            }

            // apply is sent only when the request sets it; otherwise the factory value stays.
            if (setDownlinkWiFiInfoRequest.getApply() != null)
            {
                setDownlink.apply = setDownlinkWiFiInfoRequest.getApply();
            }

            // The AccessPoint is required; a null one throws NullPointerException here and is
            // reported through the catch.
            AccessPoint accessPoint = setDownlinkWiFiInfoRequest.getAccessPoint();
            if (accessPoint.getKeyType() != null)
            {
                // For WEP the encryption field carries the WEP key-type value and wpa_mode carries
                // the NONE value, which is the reverse of how getDownlinkWiFiInfo reads WEP from
                // the encryption field.
                if (accessPoint.getKeyType() == AccessPointKeyType.WEP)
                {
                    setDownlink.encryption = AccessPointKeyType.WEP.getValue();
                    setDownlink.wpa_mode = AccessPointKeyType.NONE.getValue();
                } else
                {
                    String wpa_mode = accessPoint.getKeyType().getValue();
                    // The key-type value has its hyphens replaced with underscores before sending,
                    // so a value like "A-B" goes out as "A_B"; the cipher is added only when one
                    // is given.
                    wpa_mode = wpa_mode.replace('-', '_');
                    setDownlink.wpa_mode = wpa_mode;
                    if (accessPoint.getCipherType() != null)
                    {
                        setDownlink.encryption = accessPoint.getCipherType().getValue();
                    }

                }
            }

            // Unlike setUplinkWiFiInfo, the downlink takes the WEP key index from the request,
            // when one is given, instead of fixing it.
            if (accessPoint.getWepIndex() != null)
            {
                setDownlink.key_index = accessPoint.getWepIndex().getValue();
            }

            setDownlink.ssid = accessPoint.getSsid();

            setDownlink.passphrase = accessPoint.getPassword();

            // ssid_hidden and enable are copied as given, nulls included; only the downlink
            // command carries ssid_hidden.
            setDownlink.ssid_hidden = accessPoint.getSsidHidden();

            setDownlink.enable = accessPoint.getEnabled();

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.wireless.set_downlink : null);

            if (errorResponse == null)
            {
                SetDownlinkWiFiInfoResponse setDownlinkWiFiInfoResponse =
                        new SetDownlinkWiFiInfoResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, setDownlinkWiFiInfoResponse);
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Turns the device LED on or off.
     */
    @Override
    public IOTResponse<SetLedResponse> setLed(IOTRequest<SetLedRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            SetLedRequest setLedRequest = iotRequest.getData();

            LinkieRECommand command = LinkieREUtils.newLedCommand(LinkieRECommand.Led.SetStatus.class);
            // Only an enable value of exactly 1 sends "ON"; null, 0, 2 or any other value sends
            // "OFF".
            if (command != null && setLedRequest.getEnable() != null && setLedRequest.getEnable() == 1)
            {
                command.led.set_status.enable = "ON";
            } else if (command != null)
            {
                command.led.set_status.enable = "OFF";
            }

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.led.set_status : null);

            if (errorResponse == null)
            {
                SetLedResponse setLedResponse = new SetLedResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, setLedResponse);
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Changes the device's administrator login; username and password are copied as given.
     */
    @Override
    public IOTResponse<SetLoginCredentialsResponse> setLoginCredentials(IOTRequest<SetLoginCredentialsRequest>
                                                                                iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            LinkieRECommand command = LinkieREUtils.newSystemCommand(LinkieRECommand.RESystem.SetAdminCredential.class);

            SetLoginCredentialsRequest setLoginCredentialsRequest = iotRequest.getData();

            command.system.set_admin_credential.username = setLoginCredentialsRequest.getUsername();

            command.system.set_admin_credential.password = setLoginCredentialsRequest.getPassword();

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.system.set_admin_credential : null);

            if (errorResponse == null)
            {
                SetLoginCredentialsResponse setLoginCredentialsResponse = new SetLoginCredentialsResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, setLoginCredentialsResponse);
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }

    }

    /**
     * Sets the device time zone from a timezone identifier and sends both the identifier and its
     * derived offset.
     */
    @Override
    public IOTResponse<SetTimeZoneResponse> setTimeZone(IOTRequest<SetTimeZoneRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            // A missing timezone id is rejected before any command is built, and the failure is
            // reported through handleException below.
            IOTUtils.checkMandatoryParameter(iotRequest.getData().getTimezoneId(), "SetTimeZoneRequest.timezoneId");

            LinkieRECommand command = LinkieREUtils.newDateTimeCommand(SetTimeZone.class);

            String timezoneId = iotRequest.getData().getTimezoneId();

            // area gets the identifier itself and timezone gets its offset from
            // TimeZone.getOffsetFromStandardId, the same pairing getTimeZone reads back.
            command.dateTime.set_timezone.area = timezoneId;
            command.dateTime.set_timezone.timezone = TimeZone.getOffsetFromStandardId(timezoneId);

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.dateTime.set_timezone : null);

            if (errorResponse == null)
            {
                SetTimeZoneResponse setTimeZoneResponse = new SetTimeZoneResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, setTimeZoneResponse);
            }

            return errorResponse;
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            // As in getTimeZone, failures go through IOTUtils.handleException instead of
            // iotRequest.clone(e).
            return IOTUtils.handleException(iotRequest, e);
        }
    }

    /**
     * Sets the upstream network the device joins, from the request's AccessPoint, with optional
     * band and apply flags.
     */
    @Override
    public IOTResponse<SetUplinkWiFiInfoResponse> setUplinkWiFiInfo(IOTRequest<SetUplinkWiFiInfoRequest> iotRequest)
    {

        try
        {
            checkRequired(iotRequest);

            SetUplinkWiFiInfoRequest setUplinkWiFiInfoRequest = iotRequest.getData();

            LinkieRECommand command = LinkieREUtils.newWirelessCommand(LinkieRECommand.Wireless.SetUplink.class);

            LinkieRECommand.Wireless.NetworkMethod setUplink = command.wireless.set_uplink;

            if (setUplinkWiFiInfoRequest.getBand() != null)
            {
                setUplink.band = setUplinkWiFiInfoRequest.getBand().getValue();
            }

            if (setUplinkWiFiInfoRequest.getApply() != null)
            {
                setUplink.apply = setUplinkWiFiInfoRequest.getApply();
            }

            AccessPoint accessPoint = setUplinkWiFiInfoRequest.getAccessPoint();
            // The AccessPoint is required; a null one throws here and becomes an error response.
            if (accessPoint.getKeyType() != null)
            {
                if (accessPoint.getKeyType() == AccessPointKeyType.WEP)
                {
                    setUplink.encryption = AccessPointKeyType.WEP.getValue();
                    setUplink.wpa_mode = AccessPointKeyType.NONE.getValue();
                    // For WEP the uplink always sends key index WEP_INDEX_1 and ignores any index
                    // in the request, unlike setDownlinkWiFiInfo.
                    setUplink.key_index = WepKeyIndex.WEP_INDEX_1.getValue();
                } else
                {
                    String wpa_mode = accessPoint.getKeyType().getValue();
                    // Hyphens in the key-type value become underscores, as in setDownlinkWiFiInfo;
                    // the cipher is sent only when one is given.
                    wpa_mode = wpa_mode.replace('-', '_');
                    setUplink.wpa_mode = wpa_mode;
                    if (accessPoint.getCipherType() != null)
                    {
                        setUplink.encryption = accessPoint.getCipherType().getValue();
                    }
                }
            }

            setUplink.ssid = accessPoint.getSsid();

            setUplink.passphrase = accessPoint.getPassword();

            // Only ssid, passphrase and enable are copied here; the uplink command gets no
            // ssid_hidden or WEP index from the request.
            setUplink.enable = accessPoint.getEnabled();

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.wireless.set_uplink : null);

            if (errorResponse == null)
            {
                SetUplinkWiFiInfoResponse setUplinkWiFiInfoResponse =
                        new SetUplinkWiFiInfoResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, setUplinkWiFiInfoResponse);
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Asks the device to start a wireless scan, optionally on one band, and returns an empty
     * success payload.
     */
    @Override
    public IOTResponse<StartWiFiScanResponse> startWiFiScan(IOTRequest<StartWiFiScanRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            StartWiFiScanRequest startWiFiScanRequest = iotRequest.getData();

            LinkieRECommand command = LinkieREUtils.newWirelessCommand(LinkieRECommand.Wireless.StartScan.class);

            // A null payload or band leaves the factory defaults on start_scan.
            if (startWiFiScanRequest != null)
            {
                if (startWiFiScanRequest.getBand() != null)
                {
                    command.wireless.start_scan.band = startWiFiScanRequest.getBand().getValue();
                }
            }

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();

            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());

            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.wireless.start_scan : null);

            if (errorResponse == null)
            {
                StartWiFiScanResponse startWiFiScanResponse = new StartWiFiScanResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, startWiFiScanResponse);
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Removes the device's cloud binding; the command takes no parameters.
     */
    @Override
    public IOTResponse<UnbindCloudResponse> unbindCloud(IOTRequest<UnbindCloudRequest> iotRequest)
    {
        try
        {
            checkRequired(iotRequest);

            LinkieRECommand command = LinkieREUtils.newCloudCommand(Unbind.class);

            TPDeviceResponse deviceResponse = (TPDeviceResponse) LinkieREUtils.getClient(iotRequest, command).send();
            LinkieRECommand response = LinkieREUtils.getTPREResponse(deviceResponse.getResponse());
            IOTResponse errorResponse = LinkieREUtils
                    .checkError(deviceResponse, (response != null) ? response.cloud.unbind : null);
            if (errorResponse == null)
            {
                UnbindCloudResponse unbindCloudResponse = new UnbindCloudResponse();
                return iotRequest.clone(IOTResponseStatus.SUCCESS, unbindCloudResponse);
            } else
            {
                return errorResponse;
            }
        } catch (Exception e)
        {
            logger.logSevereWithCause(e.getMessage(), e);
            return iotRequest.clone(e);
        }
    }

    /**
     * Hands firmware updates entirely to a new LinkieREFirmwareUpgradeAgent for each call; unlike
     * the other operations, this method calls neither checkRequired nor a catch block of its own,
     * so validation and error handling belong to the agent.
     */
    @Override
    public IOTResponse<UpdateFwResponse> updateFw(IOTRequest<UpdateFwRequest> iotRequest)
    {
        LinkieREFirmwareUpgradeAgent linkieReFirmwareUpgradeAgent = new LinkieREFirmwareUpgradeAgent(iotRequest);
        return linkieReFirmwareUpgradeAgent.send();
    }

    /**
     * Builds a device context from live device data by running getSystemInfo on a clone of this
     * request.
     */
    @Override
    public IOTResponse<GetDeviceContextResponse> getDeviceContext(IOTRequest<GetDeviceContextRequest> iotRequest)
    {

        try
        {
            IOTResponse<GetSystemInfoResponse> systemInfoResponse =
                    getSystemInfo(iotRequest.clone(new GetSystemInfoRequest()));

            // A failed system info call is rethrown as IOTRuntimeException with the same error
            // code and message, so handleException in the catch reports it in the same form as
            // other failures.
            if (systemInfoResponse.getStatus() != IOTResponseStatus.SUCCESS)
            {
                throw new IOTRuntimeException(systemInfoResponse.getErrorCode(), systemInfoResponse.getMsg());
            }

            // The cast holds because getSystemInfo in this class always builds a
            // BrivaLorGetSystemInfoResponse on success.
            BrivaLorGetSystemInfoResponse getSystemInfoResponse = (BrivaLorGetSystemInfoResponse)
                    systemInfoResponse.getData();

            GetDeviceContextResponse getDeviceContextResponse = new GetDeviceContextResponse();
            // The context comes from the system info payload's getDeviceContext, not from the
            // discovery path in getDeviceContext(String).
            getDeviceContextResponse.setDeviceContext(getSystemInfoResponse.getDeviceContext());

            return iotRequest.clone(IOTResponseStatus.SUCCESS, getDeviceContextResponse);
        } catch (Exception e)
        {
            // Same IOTUtils class as the import, written with its full name; any exception,
            // including the rethrown status failure, becomes the returned error response.
            return com.midetec.iot.util.IOTUtils.handleException(iotRequest, e);
        }
    }
}
