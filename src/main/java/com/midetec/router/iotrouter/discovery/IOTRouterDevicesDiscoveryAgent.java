/*
 * Discovery agent that finds the child devices of routers already supplied as parent device
 * contexts and reports them to the DeviceCollector. discoverLocal walks each parent router, builds
 * one GET_IOT_DEVICE_LIST request and fills a children list through getDeviceList. Local routers
 * are asked once; other routers are paged until a call returns zero entries. Each router gets its
 * own onDeviceUpdated call, or onDevicesTimedOut if anything throws, and the loop then moves on to
 * the next router.
 */
package com.midetec.router.iotrouter.discovery;

import com.midetec.common.listing.Paginator;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.discovery.AbstractDiscoveryAgent;
import com.midetec.discovery.DeviceCollector;
import com.midetec.discovery.DiscoveryAgent;
import com.midetec.discovery.DiscoveryContext;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.UserContext;
import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.NetworkType;
import com.midetec.iot.devices.router.impl.GetIOTDeviceListRequest;
import com.midetec.iot.devices.router.impl.GetIOTDeviceListResponse;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.router.iotrouter.IOTRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Discovery agent that takes in a router DeviceContext as an input. It
 * retrieves the list of children devices of the router and notifies
 * the DeviceCollector.
 */
public class IOTRouterDevicesDiscoveryAgent extends AbstractDiscoveryAgent {

    private static final SDKLogger logger = SDKLogger.getLogger(IOTRouterDevicesDiscoveryAgent.class);

    public IOTRouterDevicesDiscoveryAgent(DiscoveryAgentConfig config) {
        super(config);
    }

    @Override
    protected void discoverLocal() {
        // Input devices are router devices
        String requestId = DiscoveryUtils.discoveryRequestId();
        // With no parent routers there is nothing to query, and the collector is not notified at
        // all.
        List<DeviceContext> existingDeviceContexts = discoveryContext.getParentDeviceContexts();
        if(existingDeviceContexts == null || existingDeviceContexts.isEmpty()) {
            return;
        }

        for (DeviceContext deviceContext : existingDeviceContexts) {
            try {
                // A null or offline router is skipped and discovery goes on with the next one in
                // the list.
                if(deviceContext == null) {
                    logger.logError(requestId, "IOTRouterDevicesDiscoveryAgent discovery on null DeviceContext.");
                    continue;
                }

                if(!deviceContext.isDeviceOnline()) {
                    logger.logError(requestId, "IOTRouterDevicesDiscoveryAgent discovery on offline device.");
                    continue;
                }

                // Prepare request for GET_IOT_DEVICE_LIST
                GetIOTDeviceListRequest getDevicesRequest = new GetIOTDeviceListRequest();
                getDevicesRequest.setNetworkType(NetworkType.DEFAULT);

                List<DeviceContext> children = new ArrayList<>();
                // Paging starts with a page of one entry; later pages take their size from the
                // previous reply.
                final int pageSize = 1;
                int index = 0;

                // isLocal may be unset, so false is given as the fallback, which sends such
                // routers down the paged path.
                boolean isLocal = Utils.get(deviceContext.isLocal(), false);

                if (isLocal) {
                    getDeviceList(getDevicesRequest, children, deviceContext);
                } else {
                    int length = pageSize;
                    // Paging ends only when a call returns zero entries. Example: a reply of 3
                    // entries to the first request (from 0, size 1) sets index to 3, so the next
                    // request asks from 3 with size 3; a reply of 0 stops the loop. A null user
                    // context or a null listing also returns 0 and so ends paging.
                    while (length >= pageSize) {
                        Paginator paginator = new Paginator();
                        paginator.setFrom(Long.valueOf(index));
                        paginator.setPageSize(Long.valueOf(length));
                        getDevicesRequest.setPaginator(paginator);
                        length = getDeviceList(getDevicesRequest, children, deviceContext);
                        index += length;
                    }
                }

                // Notify DeviceCollector
                discoveryContext.getDeviceCollector().onDeviceUpdated(deviceContext, children,
                        discoveryContext.getDiscoveryKey(), discoveryContext.getDiscoveryType());

            } catch (Throwable t) {
                // Catching Throwable limits a failure to this router; the loop still goes on with
                // the remaining parents.
                logger.logErrorWithCause(requestId, t.getMessage(), t);

                // mark discovery as timed out on failure
                discoveryContext.getDeviceCollector().onDevicesTimedOut(discoveryContext.getDiscoveryKey(), discoveryContext.getDiscoveryType());
            }
        }
    }

    @Override
    protected void discoverCloud() {

    }

    @Override
    public DiscoveryAgent clone(){
        // Builds a fresh agent from this agent's config.
        return new IOTRouterDevicesDiscoveryAgent(getAgentConfig());
    }

    /**
     * @return The length of the list returned from the request
     */
    private int getDeviceList(GetIOTDeviceListRequest getDevicesRequest, List<DeviceContext> children, DeviceContext deviceContext) {

        String requestId = DiscoveryUtils.discoveryRequestId();
        DiscoveryContext discoveryContext = getDiscoveryContext();

        UserContext userContext;
        // With a provider, the user context is looked up per router by its bound email and
        // environment; a null result makes this router report no children.
        if(discoveryContext.getUserContextProvider() != null) {
            userContext = discoveryContext.getUserContextProvider().getUserContext(deviceContext.getBoundEmail(), deviceContext.getEnvironment());
            if (userContext == null) {
                return 0;
            }
        } else {
            userContext = discoveryContext.getUserContext();
        }

        DeviceCollector deviceCollector = discoveryContext.getDeviceCollector();

        // The cast fails with a ClassCastException if the resolved device is not an IOTRouter;
        // discoverLocal catches it and marks discovery as timed out.
        IOTRouter router = (IOTRouter) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());

        ListingResponse listResponse = (GetIOTDeviceListResponse) router.getIOTDeviceList(IOTRequest.<GetIOTDeviceListRequest>builder()
                .withUserContext(userContext).withDeviceContext(deviceContext).withRequest(getDevicesRequest)
                .withRequestId(requestId).build()).getData();

        // A missing response body counts as an empty page and ends paging.
        if(listResponse == null) {
            return 0;
        }

        List<DeviceContext> list = listResponse.getListing();
        if (list == null) {
            return 0;
        }

        if (deviceCollector != null) {
            // only child devices on non-Wi-Fi network types are collected
            for (DeviceContext context: list) {
                // Every listed entry must be a DeviceContextImpl and gets the agent's local TTL,
                // including the Wi-Fi entries that are not added.
                DeviceContextImpl context1 = (DeviceContextImpl) context;
                context1.setLocalTTL(agentConfig.getLocalTTL());
                if (context.getNetworkType() != NetworkType.WIFI2G && context.getNetworkType() != NetworkType.WIFI5G) {
                    children.add(context1);
                }
            }
        } else {
            // Without a collector nothing is added, yet the listing size is still returned, so
            // paging goes on.
            logger.logError(requestId, "IOTRouterDevicesDiscoveryAgent discovery with no device collector.");
        }

        return list.size();
    }

}
