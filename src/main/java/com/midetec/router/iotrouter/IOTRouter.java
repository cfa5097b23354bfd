package com.midetec.router.iotrouter;

import com.midetec.common.listing.Paginator;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.router.AbstractRouter;
import com.midetec.iot.devices.router.impl.GetIOTDeviceListRequest;
import com.midetec.iot.devices.router.impl.GetIOTDeviceListResponse;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.router.iotrouter.api.IOTRouterResponse;
import com.midetec.router.iotrouter.api.IOTRouterUtils;
import com.midetec.router.iotrouter.xml.DeviceInfo;
import com.midetec.router.iotrouter.xml.GetIotDeviceList;
import com.midetec.router.iotrouter.xml.GetIotDeviceListResponse;
import com.midetec.router.iotrouter.xml.NetworkType;

import java.util.ArrayList;
import java.util.List;

/**
 * The IoT router: lists the devices behind it through the router's SOAP service; other calls answer as AbstractRouter does.
 */
public class IOTRouter extends AbstractRouter {

    private static final String ENDPOINT_GET_IOT_DEVICE_LIST = "http://iotrouter.example/get_iot_device_list";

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
            GetIOTDeviceListRequest data = request.getData();
            GetIotDeviceList getIotDeviceList = new GetIotDeviceList();
            getIotDeviceList.setMobileDeviceInfo(IOTRouterUtils.getMobileDeviceInfo(request.getIotContext()));
            if (data.getNetworkType() != null) {
                getIotDeviceList.setNetworkType(NetworkType.valueOf(data.getNetworkType().name()));
            }
            Paginator paginator = data.getPaginator();
            if (paginator != null && paginator.getFrom() != null) {
                getIotDeviceList.setStartIndex(paginator.getFrom().intValue());
            }
            if (paginator != null && paginator.getPageSize() != null) {
                getIotDeviceList.setDevicesCount(paginator.getPageSize().intValue());
            }
            IOTRouterResponse routerResponse = (IOTRouterResponse) IOTRouterUtils
                .getClient(request, ENDPOINT_GET_IOT_DEVICE_LIST, getIotDeviceList, GetIotDeviceListResponse.class).send();
            IOTResponse errorResponse = IOTRouterUtils.checkError(request, routerResponse);
            if (errorResponse != null) {
                return errorResponse;
            }
            GetIotDeviceListResponse reply = (GetIotDeviceListResponse) routerResponse.getResponse();
            if (reply == null) {
                return IOTRouterHelper.getFailIOTResponse(request, routerResponse.getData());
            }
            DeviceContext routerContext = IOTRouterUtils.getRouterContext(request.getIotContext());
            List<DeviceContext> devices = new ArrayList<>();
            if (reply.getDeviceList() != null && reply.getDeviceList().getNetworkNode() != null) {
                for (DeviceInfo deviceInfo : reply.getDeviceList().getNetworkNode()) {
                    devices.add(helper.convert(routerContext, deviceInfo));
                }
            }
            GetIOTDeviceListResponse response = new GetIOTDeviceListResponse();
            response.setListing(devices);
            response.setPaginator(paginator);
            return request.clone(IOTResponseStatus.SUCCESS, response);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }
}
