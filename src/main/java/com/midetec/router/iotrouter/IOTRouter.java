/*
 * Maps the AbstractRouter operations onto the router's SOAP service. Each service call builds the
 * service's request object and stamps it with mobile device info from the request's IoT context.
 * It then sends the object through the client from IOTRouterUtils.getClient. If checkError returns
 * something non-null, that is returned; if no typed reply was parsed, a failure comes from
 * getFailIOTResponse. Otherwise the reply is mapped into the platform's response type and returned
 * through request.clone with SUCCESS. The calls that need only the send-and-check part share
 * sendClientAction.
 */
package com.midetec.router.iotrouter;

import com.midetec.common.listing.Paginator;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.common.Response;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.router.AbstractRouter;
import com.midetec.iot.devices.router.impl.BlockClientRequest;
import com.midetec.iot.devices.router.impl.BlockClientResponse;
import com.midetec.iot.devices.router.impl.CloneWanMacRequest;
import com.midetec.iot.devices.router.impl.CloneWanMacResponse;
import com.midetec.iot.devices.router.impl.Client;
import com.midetec.iot.devices.router.impl.DisableGuestWirelessRequest;
import com.midetec.iot.devices.router.impl.DisableGuestWirelessResponse;
import com.midetec.iot.devices.router.impl.EnableGuestWirelessRequest;
import com.midetec.iot.devices.router.impl.EnableGuestWirelessResponse;
import com.midetec.iot.devices.router.impl.GetBlockedClientCountRequest;
import com.midetec.iot.devices.router.impl.GetBlockedClientCountResponse;
import com.midetec.iot.devices.router.impl.GetClientsRequest;
import com.midetec.iot.devices.router.impl.GetClientsResponse;
import com.midetec.iot.devices.router.impl.GetGuestWirelessRequest;
import com.midetec.iot.devices.router.impl.GetGuestWirelessResponse;
import com.midetec.iot.devices.router.impl.GetIOTDeviceListRequest;
import com.midetec.iot.devices.router.impl.GetIOTDeviceListResponse;
import com.midetec.iot.devices.router.impl.GetInternetSpeedRequest;
import com.midetec.iot.devices.router.impl.GetInternetSpeedResponse;
import com.midetec.iot.devices.router.impl.GetSolleNorRequest;
import com.midetec.iot.devices.router.impl.GetSolleNorResponse;
import com.midetec.iot.devices.router.impl.InternetStatus;
import com.midetec.iot.devices.router.impl.ListBlockedClientsRequest;
import com.midetec.iot.devices.router.impl.ListBlockedClientsResponse;
import com.midetec.iot.devices.router.impl.PauseClientInternetAccessRequest;
import com.midetec.iot.devices.router.impl.PauseClientInternetAccessResponse;
import com.midetec.iot.devices.router.impl.ResumeClientInternetAccessRequest;
import com.midetec.iot.devices.router.impl.ResumeClientInternetAccessResponse;
import com.midetec.iot.devices.router.impl.RouterSystemInfoResponse;
import com.midetec.iot.devices.router.impl.SetClientNicknameRequest;
import com.midetec.iot.devices.router.impl.SetClientNicknameResponse;
import com.midetec.iot.devices.router.impl.SetGuestWirelessDualRequest;
import com.midetec.iot.devices.router.impl.SetGuestWirelessDualResponse;
import com.midetec.iot.devices.router.impl.SetWANConfigRequest;
import com.midetec.iot.devices.router.impl.SetWANConfigResponse;
import com.midetec.iot.devices.router.impl.StartInternetSpeedTestRequest;
import com.midetec.iot.devices.router.impl.StartInternetSpeedTestResponse;
import com.midetec.iot.devices.router.impl.UnblockClientRequest;
import com.midetec.iot.devices.router.impl.UnblockClientResponse;
import com.midetec.iot.devices.router.impl.WanConnectionType;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.router.iotrouter.api.IOTRouterResponse;
import com.midetec.router.iotrouter.api.IOTRouterUtils;
import com.midetec.router.iotrouter.api.SOAPAction;
import com.midetec.router.iotrouter.xml.BlockClientMac;
import com.midetec.router.iotrouter.xml.ClientInfo;
import com.midetec.router.iotrouter.xml.ClientList;
import com.midetec.router.iotrouter.xml.ConnectionMode;
import com.midetec.router.iotrouter.xml.DeviceInfo;
import com.midetec.router.iotrouter.xml.DisableGuestWireless;
import com.midetec.router.iotrouter.xml.EnableGuestWireless;
import com.midetec.router.iotrouter.xml.GetBlockedClientCount;
import com.midetec.router.iotrouter.xml.GetBlockedClientList;
import com.midetec.router.iotrouter.xml.GetBlockedClientListResponse;
import com.midetec.router.iotrouter.xml.GetClientList;
import com.midetec.router.iotrouter.xml.GetClientListResponse;
import com.midetec.router.iotrouter.xml.GetGuestWirelessConfig;
import com.midetec.router.iotrouter.xml.GetGuestWirelessConfigResponse;
import com.midetec.router.iotrouter.xml.GetIotDeviceList;
import com.midetec.router.iotrouter.xml.GetInternetSpeed;
import com.midetec.router.iotrouter.xml.GetIotDeviceListResponse;
import com.midetec.router.iotrouter.xml.GetSystemInfo;
import com.midetec.router.iotrouter.xml.RouterSystemInfo;
import com.midetec.router.iotrouter.xml.GetWanConnectivity;
import com.midetec.router.iotrouter.xml.GetWanConnectivityResponse;
import com.midetec.router.iotrouter.xml.IPMode;
import com.midetec.router.iotrouter.xml.NetworkType;
import com.midetec.router.iotrouter.xml.PauseInternetAccess;
import com.midetec.router.iotrouter.xml.PasswordChangeFrequency;
import com.midetec.router.iotrouter.xml.ResumeInternetAccess;
import com.midetec.router.iotrouter.xml.SetGuestWirelessDual;
import com.midetec.router.iotrouter.xml.SetNickname;
import com.midetec.router.iotrouter.xml.SetWanConfig;
import com.midetec.router.iotrouter.xml.StartInternetSpeedTest;
import com.midetec.router.iotrouter.xml.WanConfig;
import com.midetec.router.iotrouter.xml.WanMacClone;
import com.midetec.router.iotrouter.xml.WanType;
import com.midetec.router.iotrouter.xml.UnblockClientMac;
import com.midetec.router.iotrouter.xml.WlanInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The IoT router: its system information (the router's state), the devices behind it, its internet status, guest
 * networks and clients (and their block, pause and nickname actions), the guest networks' password and its update period,
 * its WAN settings and WAN MAC clone and its internet speed test, through the router's SOAP service; other calls answer as AbstractRouter does.
 */
public class IOTRouter extends AbstractRouter {

    /**
     * Passed to getClient as the action argument for the device list call, where the other calls
     * pass a SOAPAction constant.
     */
    private static final String ENDPOINT_GET_IOT_DEVICE_LIST = "http://iotrouter.example/get_iot_device_list";

    /**
     * A single helper converts the service's device, WLAN interface and client records into
     * platform objects for every call on this router instance.
     */
    private final IOTRouterHelper helper = new IOTRouterHelper();

    public IOTRouter(MessageBroker broker) {
        super(broker);
    }

    @Override
    public DeviceCategory getDeviceCategory() {
        return DeviceCategory.DEVICE_SMART_ROUTER;
    }

    @Override
    public String getDeviceType() {
        return "IOT.ROUTER";
    }

    /**
     * Pages through the paginator's from and page size; each listed node becomes a device context whose parent is the router.
     */
    @Override
    public IOTResponse<GetIOTDeviceListResponse> getIOTDeviceList(IOTRequest<GetIOTDeviceListRequest> request) {
        try {
            // getData is used without a null check, so a request without data throws inside the
            // try and ends in handleException.
            GetIOTDeviceListRequest data = request.getData();
            GetIotDeviceList getIotDeviceList = new GetIotDeviceList();
            getIotDeviceList.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
            if (data.getNetworkType() != null) {
                // Mapped by enum constant name, so the platform and service enums must share
                // names. A name with no match throws IllegalArgumentException, which the catch
                // turns into an error response.
                getIotDeviceList.setNetworkType(NetworkType.valueOf(data.getNetworkType().name()));
            }
            Paginator paginator = data.getPaginator();
            // The start index and page size are each set only when present and are converted with
            // intValue; an absent value leaves the service field unset.
            if (paginator != null && paginator.getFrom() != null) {
                getIotDeviceList.setStartIndex(paginator.getFrom().intValue());
            }
            if (paginator != null && paginator.getPageSize() != null) {
                getIotDeviceList.setDevicesCount(paginator.getPageSize().intValue());
            }
            IOTRouterResponse routerResponse = (IOTRouterResponse) IOTRouterUtils
                .getClient(request, ENDPOINT_GET_IOT_DEVICE_LIST, getIotDeviceList, GetIotDeviceListResponse.class).send();
            // A non-null value from checkError is returned as the answer as it is, without any
            // mapping.
            IOTResponse errorResponse = IOTRouterUtils.checkError(request, routerResponse);
            if (errorResponse != null) {
                return errorResponse;
            }
            GetIotDeviceListResponse reply = (GetIotDeviceListResponse) routerResponse.getResponse();
            // A null typed reply with no reported error still counts as a failure; the raw reply
            // data is handed to getFailIOTResponse.
            if (reply == null) {
                return IOTRouterHelper.getFailIOTResponse(request, routerResponse.getData());
            }
            // Looked up once before the loop, so the same context object is passed to every
            // convert call.
            DeviceContext routerContext = IOTRouterUtils.getRouterContext(request.getIotContext());
            List<DeviceContext> devices = new ArrayList<>();
            // A missing device list or a missing node list gives an empty listing, not an error.
            if (reply.getDeviceList() != null && reply.getDeviceList().getNetworkNode() != null) {
                for (DeviceInfo deviceInfo : reply.getDeviceList().getNetworkNode()) {
                    devices.add(helper.convert(routerContext, deviceInfo));
                }
            }
            GetIOTDeviceListResponse response = new GetIOTDeviceListResponse();
            response.setListing(devices);
            // The incoming paginator is echoed back unchanged; no next position or total is
            // computed here.
            response.setPaginator(paginator);
            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * The router's system information as a router state (RouterSystemInfoResponse), which discovery keeps on the
     * router's device context.
     */
    @Override
    public IOTResponse<GetSystemInfoResponse> getSystemInfo(IOTRequest<GetSystemInfoRequest> request) {
        try {
            GetSystemInfo getSystemInfo = new GetSystemInfo();
            getSystemInfo.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
            IOTRouterResponse routerResponse = (IOTRouterResponse) IOTRouterUtils
                .getClient(request, SOAPAction.GET_SYSTEM_INFO, getSystemInfo,
                    com.midetec.router.iotrouter.xml.GetSystemInfoResponse.class).send();
            IOTResponse errorResponse = IOTRouterUtils.checkError(request, routerResponse);
            if (errorResponse != null) {
                return errorResponse;
            }
            // Named in full because the platform's GetSystemInfoResponse is imported under the
            // same simple name.
            com.midetec.router.iotrouter.xml.GetSystemInfoResponse reply =
                (com.midetec.router.iotrouter.xml.GetSystemInfoResponse) routerResponse.getResponse();
            if (reply == null) {
                return IOTRouterHelper.getFailIOTResponse(request, routerResponse.getData());
            }
            // getRouterSystemInfo is not checked for null. A reply without it makes the first
            // getter call throw, and the catch returns handleException's result.
            RouterSystemInfo info = reply.getRouterSystemInfo();
            RouterSystemInfoResponse response = new RouterSystemInfoResponse();
            response.setDeviceId(info.getDeviceId());
            response.setAlias(info.getAlias());
            response.setDeviceName(info.getDevName());
            response.setType(info.getType());
            response.setModel(info.getModel());
            // Both mac here and lanMac further down are filled from the reply's LAN MAC.
            response.setMac(info.getLanMac());
            response.setHardwareVersion(info.getHwVer());
            response.setSoftwareVersion(info.getSwVer());
            response.setHardwareId(info.getHwId());
            response.setOemId(info.getOemId());
            response.setLatitude(info.getLatitude());
            response.setLongitude(info.getLongitude());
            response.setUpdating(info.getUpdating());
            response.setBoundEmail(info.getCloudBindEmail());
            // The main and guest enable flags and the MACs are copied per band from the reply's
            // W2G and W5G fields, unchanged.
            response.setWan2gEnable(info.getW2GEnable());
            response.setWan5gEnable(info.getW5GEnable());
            response.setWan2gGuestEnable(info.getW2GGuestEnable());
            response.setWan5gGuestEnable(info.getW5GGuestEnable());
            response.setWanMac2g(info.getW2GMac());
            response.setWanMac5g(info.getW5GMac());
            response.setWiredClientsCount(info.getWiredClients());
            response.setWirelessClientsCount(info.getWirelessClients());
            response.setGuestClientsCount(info.getGuestClients());
            response.setRegion(info.getRegion());
            response.setTimeZoneString(info.getTimeZone());
            response.setLanMac(info.getLanMac());
            response.setLanIPAddress(info.getLanIpAddr());
            response.setSystemTime(info.getSystemTime());
            response.setSystemUpTime(info.getSystemUptime());
            // Both enums are built with fromValue only when the reply carries a value; otherwise
            // the response field stays null.
            if (info.getWanConnectionType() != null) {
                response.setWanConnectionType(WanConnectionType.fromValue(info.getWanConnectionType()));
            }
            if (info.getWanConnectionStatus() != null) {
                response.setWanConnectionStatus(InternetStatus.fromValue(info.getWanConnectionStatus()));
            }
            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Reads the service's WAN connectivity and reports it as an internet status. A reply without a
     * value gives a successful response with no status set.
     */
    @Override
    public IOTResponse<GetSolleNorResponse> getSolleNor(IOTRequest<GetSolleNorRequest> request) {
        try {
            GetWanConnectivity getWanConnectivity = new GetWanConnectivity();
            getWanConnectivity.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
            IOTRouterResponse routerResponse = (IOTRouterResponse) IOTRouterUtils
                .getClient(request, SOAPAction.GET_WAN_CONNECTIVITY, getWanConnectivity,
                    GetWanConnectivityResponse.class).send();
            IOTResponse errorResponse = IOTRouterUtils.checkError(request, routerResponse);
            if (errorResponse != null) {
                return errorResponse;
            }
            GetWanConnectivityResponse reply = (GetWanConnectivityResponse) routerResponse.getResponse();
            if (reply == null) {
                return IOTRouterHelper.getFailIOTResponse(request, routerResponse.getData());
            }
            GetSolleNorResponse response = new GetSolleNorResponse();
            if (reply.getSolleNor() != null) {
                // Converted by constant name; a name InternetStatus lacks throws
                // IllegalArgumentException and ends in handleException.
                response.setInternetStatus(InternetStatus.valueOf(reply.getSolleNor().name()));
            }
            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * All guest access points the router has, in its order (2.4 GHz first); the request's band is not sent.
     */
    @Override
    public IOTResponse<GetGuestWirelessResponse> getGuestWireless(IOTRequest<GetGuestWirelessRequest> request) {
        try {
            GetGuestWirelessConfig getGuestWirelessConfig = new GetGuestWirelessConfig();
            getGuestWirelessConfig.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
            IOTRouterResponse routerResponse = (IOTRouterResponse) IOTRouterUtils
                .getClient(request, SOAPAction.GET_GUEST_WIRELESS, getGuestWirelessConfig,
                    GetGuestWirelessConfigResponse.class).send();
            IOTResponse errorResponse = IOTRouterUtils.checkError(request, routerResponse);
            if (errorResponse != null) {
                return errorResponse;
            }
            GetGuestWirelessConfigResponse reply = (GetGuestWirelessConfigResponse) routerResponse.getResponse();
            if (reply == null) {
                return IOTRouterHelper.getFailIOTResponse(request, routerResponse.getData());
            }
            // Each WLAN interface becomes one access point via the helper. A missing config or
            // interface list gives an empty list rather than a failure.
            List<AccessPoint> accessPoints = new ArrayList<>();
            if (reply.getGuestWlanConfig() != null && reply.getGuestWlanConfig().getWlanInterface() != null) {
                for (WlanInterface wlanInterface : reply.getGuestWlanConfig().getWlanInterface()) {
                    accessPoints.add(helper.convert(wlanInterface));
                }
            }
            GetGuestWirelessResponse response = new GetGuestWirelessResponse();
            response.setAccessPoints(accessPoints);
            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<EnableGuestWirelessResponse> enableGuestWireless(IOTRequest<EnableGuestWirelessRequest> request) {
        try {
            EnableGuestWireless enableGuestWireless = new EnableGuestWireless();
            enableGuestWireless.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
            // The band is passed through unconverted.
            enableGuestWireless.setWirelessBand(request.getData().getWirelessBand());
            IOTRouterResponse routerResponse = (IOTRouterResponse) IOTRouterUtils
                .getClient(request, SOAPAction.ENABLE_GUEST_WIRELESS, enableGuestWireless,
                    com.midetec.router.iotrouter.xml.EnableGuestWirelessResponse.class).send();
            IOTResponse errorResponse = IOTRouterUtils.checkError(request, routerResponse);
            if (errorResponse != null) {
                return errorResponse;
            }
            // The reply's content is never read; only its presence is checked before success is
            // reported.
            if (routerResponse.getResponse() == null) {
                return IOTRouterHelper.getFailIOTResponse(request, routerResponse.getData());
            }
            return request.clone(IOTResponseStatus.SUCCESS, new EnableGuestWirelessResponse());
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<DisableGuestWirelessResponse> disableGuestWireless(IOTRequest<DisableGuestWirelessRequest> request) {
        try {
            DisableGuestWireless disableGuestWireless = new DisableGuestWireless();
            disableGuestWireless.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
            // The band is passed through unconverted, as in enableGuestWireless.
            disableGuestWireless.setWirelessBand(request.getData().getWirelessBand());
            IOTRouterResponse routerResponse = (IOTRouterResponse) IOTRouterUtils
                .getClient(request, SOAPAction.DISABLE_GUEST_WIRELESS, disableGuestWireless,
                    com.midetec.router.iotrouter.xml.DisableGuestWirelessResponse.class).send();
            IOTResponse errorResponse = IOTRouterUtils.checkError(request, routerResponse);
            if (errorResponse != null) {
                return errorResponse;
            }
            // Same presence-only check as enableGuestWireless; the reply's content is ignored.
            if (routerResponse.getResponse() == null) {
                return IOTRouterHelper.getFailIOTResponse(request, routerResponse.getData());
            }
            return request.clone(IOTResponseStatus.SUCCESS, new DisableGuestWirelessResponse());
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Shared by getClients and listBlockedClients. A null list, or one with no client entries,
     * gives an empty result, so callers always get a list.
     */
    private List<Client> convert(ClientList clientList) {
        List<Client> clients = new ArrayList<>();
        if (clientList != null && clientList.getClientInfo() != null) {
            for (ClientInfo clientInfo : clientList.getClientInfo()) {
                clients.add(helper.convert(clientInfo));
            }
        }
        return clients;
    }

    @Override
    public IOTResponse<GetClientsResponse> getClients(IOTRequest<GetClientsRequest> request) {
        try {
            GetClientList getClientList = new GetClientList();
            getClientList.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
            // Sent only when the request has a mode, mapped by constant name into the service
            // enum.
            if (request.getData().getConnectionMode() != null) {
                getClientList.setConnectionMode(ConnectionMode.valueOf(request.getData().getConnectionMode().name()));
            }
            IOTRouterResponse routerResponse = (IOTRouterResponse) IOTRouterUtils
                .getClient(request, SOAPAction.GET_CLIENT_LIST, getClientList, GetClientListResponse.class).send();
            IOTResponse errorResponse = IOTRouterUtils.checkError(request, routerResponse);
            if (errorResponse != null) {
                return errorResponse;
            }
            GetClientListResponse reply = (GetClientListResponse) routerResponse.getResponse();
            if (reply == null) {
                return IOTRouterHelper.getFailIOTResponse(request, routerResponse.getData());
            }
            GetClientsResponse response = new GetClientsResponse();
            // convert absorbs a missing client list, so such a reply lists no clients and still
            // succeeds.
            response.setListing(convert(reply.getClientList()));
            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<GetBlockedClientCountResponse> getBlockedClientCount(IOTRequest<GetBlockedClientCountRequest> request) {
        try {
            GetBlockedClientCount getBlockedClientCount = new GetBlockedClientCount();
            getBlockedClientCount.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
            IOTRouterResponse routerResponse = (IOTRouterResponse) IOTRouterUtils
                .getClient(request, SOAPAction.GET_BLOCKED_CLIENT_COUNT, getBlockedClientCount,
                    com.midetec.router.iotrouter.xml.GetBlockedClientCountResponse.class).send();
            IOTResponse errorResponse = IOTRouterUtils.checkError(request, routerResponse);
            if (errorResponse != null) {
                return errorResponse;
            }
            com.midetec.router.iotrouter.xml.GetBlockedClientCountResponse reply =
                (com.midetec.router.iotrouter.xml.GetBlockedClientCountResponse) routerResponse.getResponse();
            if (reply == null) {
                return IOTRouterHelper.getFailIOTResponse(request, routerResponse.getData());
            }
            GetBlockedClientCountResponse response = new GetBlockedClientCountResponse();
            // When the reply has no count, blockedClientNumber keeps the value the response was
            // constructed with.
            if (reply.getNumClients() != null) {
                response.setBlockedClientNumber(reply.getNumClients());
            }
            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    @Override
    public IOTResponse<ListBlockedClientsResponse> listBlockedClients(IOTRequest<ListBlockedClientsRequest> request) {
        try {
            GetBlockedClientList getBlockedClientList = new GetBlockedClientList();
            getBlockedClientList.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
            IOTRouterResponse routerResponse = (IOTRouterResponse) IOTRouterUtils
                .getClient(request, SOAPAction.GET_BLOCKED_CLIENT_LIST, getBlockedClientList,
                    GetBlockedClientListResponse.class).send();
            IOTResponse errorResponse = IOTRouterUtils.checkError(request, routerResponse);
            if (errorResponse != null) {
                return errorResponse;
            }
            GetBlockedClientListResponse reply = (GetBlockedClientListResponse) routerResponse.getResponse();
            if (reply == null) {
                return IOTRouterHelper.getFailIOTResponse(request, routerResponse.getData());
            }
            ListBlockedClientsResponse response = new ListBlockedClientsResponse();
            // Blocked clients come in the same ClientList shape as in getClients and go through
            // the same convert.
            response.setListing(convert(reply.getClientList()));
            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /** Sends a client action whose reply carries no data; a reply the service didn't give fails as the others do. */
    private IOTResponse sendClientAction(IOTRequest request, String action, Object body, Class replyClass, Response response) {
        // The no-op reader leaves the response exactly as the caller built it.
        return sendClientAction(request, action, body, replyClass, response, reply -> { });
    }

    /** The same, with readReply reading the service's reply into the response before it is handed back. */
    private IOTResponse sendClientAction(IOTRequest request, String action, Object body, Class replyClass, Response response,
                                         Consumer<Object> readReply) {
        // The try starts here and not in the public callers, so exceptions thrown while a caller
        // builds the body are not caught and reach that caller. A null getData is one example.
        try {
            IOTRouterResponse routerResponse = (IOTRouterResponse) IOTRouterUtils.getClient(request, action, body, replyClass).send();
            IOTResponse errorResponse = IOTRouterUtils.checkError(request, routerResponse);
            if (errorResponse != null) {
                return errorResponse;
            }
            // readReply runs only after this check, so it always receives a non-null typed reply.
            if (routerResponse.getResponse() == null) {
                return IOTRouterHelper.getFailIOTResponse(request, routerResponse.getData());
            }
            // readReply mutates the same response object that the next line wraps in the result.
            // An exception inside it is caught below and goes to handleException.
            readReply.accept(routerResponse.getResponse());
            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    /**
     * Converts platform clients into the service's ClientList via IOTRouterUtils.from. A null list
     * throws from the loop, and an empty list sends an empty ClientInfo list.
     */
    private ClientList clientList(List<Client> clients) {
        List<ClientInfo> infos = new ArrayList<>();
        for (Client client : clients) {
            infos.add(IOTRouterUtils.from(client));
        }
        ClientList clientList = new ClientList();
        clientList.setClientInfo(infos);
        return clientList;
    }

    @Override
    public IOTResponse<BlockClientResponse> blockClient(IOTRequest<BlockClientRequest> request) {
        BlockClientMac blockClientMac = new BlockClientMac();
        blockClientMac.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
        // Only the MAC address is sent; sendClientAction ignores the reply's content.
        blockClientMac.setMacAddr(request.getData().getMacAddress());
        return sendClientAction(request, SOAPAction.BLOCK_CLIENT_MAC, blockClientMac,
            com.midetec.router.iotrouter.xml.BlockClientMacResponse.class, new BlockClientResponse());
    }

    @Override
    public IOTResponse<UnblockClientResponse> unblockClient(IOTRequest<UnblockClientRequest> request) {
        UnblockClientMac unblockClientMac = new UnblockClientMac();
        unblockClientMac.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
        // Mirrors blockClient with the unblock action and reply class.
        unblockClientMac.setMacAddr(request.getData().getMacAddress());
        return sendClientAction(request, SOAPAction.UNBLOCK_CLIENT_MAC, unblockClientMac,
            com.midetec.router.iotrouter.xml.UnblockClientMacResponse.class, new UnblockClientResponse());
    }

    @Override
    public IOTResponse<PauseClientInternetAccessResponse> pauseClientInternetAccess(IOTRequest<PauseClientInternetAccessRequest> request) {
        PauseInternetAccess pauseInternetAccess = new PauseInternetAccess();
        pauseInternetAccess.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
        pauseInternetAccess.setClientList(clientList(request.getData().getClientList()));
        // The block minutes are passed as given. resumeClientInternetAccess builds its client list
        // the same way but sends no minutes.
        pauseInternetAccess.setMinutes(request.getData().getBlockMinutes());
        return sendClientAction(request, SOAPAction.PAUSE_CLIENT_INTERNET_ACCESS, pauseInternetAccess,
            com.midetec.router.iotrouter.xml.PauseInternetAccessResponse.class, new PauseClientInternetAccessResponse());
    }

    @Override
    public IOTResponse<ResumeClientInternetAccessResponse> resumeClientInternetAccess(IOTRequest<ResumeClientInternetAccessRequest> request) {
        ResumeInternetAccess resumeInternetAccess = new ResumeInternetAccess();
        resumeInternetAccess.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
        resumeInternetAccess.setClientList(clientList(request.getData().getClientList()));
        return sendClientAction(request, SOAPAction.RESUME_CLIENT_INTERNET_ACCESS, resumeInternetAccess,
            com.midetec.router.iotrouter.xml.ResumeInternetAccessResponse.class, new ResumeClientInternetAccessResponse());
    }

    @Override
    public IOTResponse<SetClientNicknameResponse> setClientNickname(IOTRequest<SetClientNicknameRequest> request) {
        SetNickname setNickname = new SetNickname();
        setNickname.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
        setNickname.setMacAddr(request.getData().getClientMacAddress());
        setNickname.setNickname(request.getData().getNickname());
        // Created before the call so that the reader lambda and the final return both see it. Its
        // error status stays null unless the reader sets it, including when sendClientAction fails
        // before the reader runs.
        SetClientNicknameResponse response = new SetClientNicknameResponse();
        IOTResponse reply = sendClientAction(request, SOAPAction.SET_NICK_NAME, setNickname,
            com.midetec.router.iotrouter.xml.SetNicknameResponse.class, response, answer -> {
                Integer status = ((com.midetec.router.iotrouter.xml.SetNicknameResponse) answer).getStatus();
                // A status of 0, or none at all, counts as accepted. Any other status, for example
                // 3, goes to resolveSetNicknameErrorStatus. A non-null result then turns the
                // SUCCESS answer into FAILED, carrying this same response.
                if (status != null && status != 0) {
                    response.setSetNickNameErrorStatus(IOTRouterHelper.resolveSetNicknameErrorStatus(status));
                }
            });
        // a refused name fails with its status, which the nickname screen reads in onFailure2
        return response.getSetNickNameErrorStatus() != null ? request.clone(IOTResponseStatus.FAILED, response) : reply;
    }

    @Override
    public IOTResponse<SetGuestWirelessDualResponse> setGuestWirelessDual(IOTRequest<SetGuestWirelessDualRequest> request) {
        // Both access points are read without null checks and outside any try, so a missing one
        // throws to the caller.
        AccessPoint accessPoint2G = request.getData().getWlanConfig2G();
        AccessPoint accessPoint5G = request.getData().getWlanConfig5G();
        SetGuestWirelessDual setGuestWirelessDual = new SetGuestWirelessDual();
        setGuestWirelessDual.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
        setGuestWirelessDual.setW2GEnable(accessPoint2G.getEnabled());
        setGuestWirelessDual.setW2GSsid(accessPoint2G.getSsid());
        setGuestWirelessDual.setW5GEnable(accessPoint5G.getEnabled());
        setGuestWirelessDual.setW5GSsid(accessPoint5G.getSsid());
        // A single password and change frequency go out for both bands, both taken from
        // accessPoint2G; accessPoint5G's password and frequency are not sent.
        setGuestWirelessDual.setPassword(accessPoint2G.getPassword());
        if (accessPoint2G.getPasswordChangeFrequency() != null) {
            // Mapped by constant name into the service's enum; a name with no match throws to the
            // caller, since this runs outside a try.
            setGuestWirelessDual.setPasswordChangeFrequency(PasswordChangeFrequency.valueOf(accessPoint2G.getPasswordChangeFrequency().name()));
        }
        SetGuestWirelessDualResponse response = new SetGuestWirelessDualResponse();
        // The reader copies the password from the service's reply onto the response, so the caller
        // receives the password the router reports back.
        return sendClientAction(request, SOAPAction.SET_GUEST_WIRELESS_DUAL, setGuestWirelessDual,
            com.midetec.router.iotrouter.xml.SetGuestWirelessDualResponse.class, response,
            reply -> response.setPassword(((com.midetec.router.iotrouter.xml.SetGuestWirelessDualResponse) reply).getPassword()));
    }

    /** The WAN settings as the request holds them; the types' names are the router's (DHCP, STATIC, PPPOE, ...). */
    @Override
    public IOTResponse<SetWANConfigResponse> setWANConfig(IOTRequest<SetWANConfigRequest> request) {
        SetWANConfigRequest data = request.getData();
        WanConfig wanConfig = new WanConfig();
        // valueOf needs the request's string to match a constant name exactly. A string that
        // differs only in case throws IllegalArgumentException, and because this runs before
        // sendClientAction's try, the exception reaches the caller.
        wanConfig.setWanType(data.getWanType() != null ? WanType.valueOf(data.getWanType()) : null);
        wanConfig.setIpMode(data.getIpMode() != null ? IPMode.valueOf(data.getIpMode()) : null);
        // The address, DNS, server and credential fields are copied as the request holds them,
        // null included, whatever WAN type was chosen.
        wanConfig.setIpAddress(data.getIpAddress());
        wanConfig.setSubnetMask(data.getSubnetMask());
        wanConfig.setGateway(data.getGateway());
        wanConfig.setPrimaryDns(data.getPrimaryDNS());
        wanConfig.setSecondaryDns(data.getSecondaryDNS());
        wanConfig.setServerIp(data.getServerIP());
        wanConfig.setUsername(data.getUsername());
        wanConfig.setPassword(data.getPassword());
        SetWanConfig setWanConfig = new SetWanConfig();
        setWanConfig.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
        setWanConfig.setWanConfig(wanConfig);
        return sendClientAction(request, SOAPAction.SET_WAN_CONFIG, setWanConfig,
            com.midetec.router.iotrouter.xml.SetWanConfigResponse.class, new SetWANConfigResponse());
    }

    @Override
    public IOTResponse<CloneWanMacResponse> cloneWanMac(IOTRequest<CloneWanMacRequest> request) {
        WanMacClone wanMacClone = new WanMacClone();
        wanMacClone.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
        if (request.getData().getWanCloneMacType() != null) {
            // value() supplies the clone type's value and is set only when a type is given. The
            // custom MAC is sent either way.
            wanMacClone.setMacCloneType(request.getData().getWanCloneMacType().value());
        }
        wanMacClone.setCustomMac(request.getData().getMacToBeCloned());
        return sendClientAction(request, SOAPAction.WAN_MAC_CLONE, wanMacClone,
            com.midetec.router.iotrouter.xml.WanMacCloneResponse.class, new CloneWanMacResponse());
    }

    @Override
    public IOTResponse<StartInternetSpeedTestResponse> startInternetSpeedTest(IOTRequest<StartInternetSpeedTestRequest> request) {
        StartInternetSpeedTest startInternetSpeedTest = new StartInternetSpeedTest();
        startInternetSpeedTest.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
        // The reply's content is ignored; the speed figures are read by getInternetSpeed, which is
        // a separate call.
        return sendClientAction(request, SOAPAction.START_INTERNET_SPEED_TEST, startInternetSpeedTest,
            com.midetec.router.iotrouter.xml.StartInternetSpeedTestResponse.class, new StartInternetSpeedTestResponse());
    }

    /** The last speed test's status, latency and rates as the router reports them (status -1 while it runs). */
    @Override
    public IOTResponse<GetInternetSpeedResponse> getInternetSpeed(IOTRequest<GetInternetSpeedRequest> request) {
        GetInternetSpeed getInternetSpeed = new GetInternetSpeed();
        getInternetSpeed.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
        GetInternetSpeedResponse response = new GetInternetSpeedResponse();
        return sendClientAction(request, SOAPAction.GET_INTERNET_SPEED, getInternetSpeed,
            com.midetec.router.iotrouter.xml.GetInternetSpeedResponse.class, response, answer -> {
                com.midetec.router.iotrouter.xml.GetInternetSpeedResponse reply =
                    (com.midetec.router.iotrouter.xml.GetInternetSpeedResponse) answer;
                // Status, latency and both rates are copied as the reply holds them, with no unit
                // conversion or check.
                response.setStatus(reply.getStatus());
                response.setLatency(reply.getLatency());
                response.setDownloadSpeed(reply.getDownloadSpeed());
                response.setUploadSpeed(reply.getUploadSpeed());
            });
    }
}
