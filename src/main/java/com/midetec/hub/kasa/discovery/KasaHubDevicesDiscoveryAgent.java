/*
 * Finds the child devices of hubs during local discovery by asking each parent device context in
 * the discovery context for its device list. discoverLocal creates one request id for the pass and
 * calls getDeviceList for each parent in turn. Each list is sanitized and passed to the collector
 * as an update for that parent. A failure for one parent is caught inside getDeviceList, logged
 * and reported to the collector as a timeout, so the loop goes on to the next parent. Cloud
 * discovery does nothing.
 */
package com.midetec.hub.kasa.discovery;

import com.midetec.common.logging.SDKLogger;
import com.midetec.discovery.AbstractDiscoveryAgent;
import com.midetec.discovery.DeviceCollector;
import com.midetec.discovery.DiscoveryAgent;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.hub.Hub;
import com.midetec.iot.devices.hub.impl.GetDeviceListRequest;
import com.midetec.iot.devices.hub.impl.GetDeviceListResponse;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.tpcommon.discovery.TPDiscoveryUtils;

import java.util.ArrayList;
import java.util.List;

import app.logging2.AppLog;

/**
 * Discovers the child devices of the known hub devices
 */
public class KasaHubDevicesDiscoveryAgent extends AbstractDiscoveryAgent {

    private static final SDKLogger logger = SDKLogger.getLogger(KasaHubDevicesDiscoveryAgent.class);

    public KasaHubDevicesDiscoveryAgent(DiscoveryAgentConfig config) {
        super(config);
    }

    /**
     * Left empty, so no child devices are found through the cloud path.
     */
    @Override
    protected void discoverCloud() {

    }

    private void getDeviceList(String requestId, DeviceContext parentDeviceContext, DeviceCollector deviceCollector) {

        try {

            GetDeviceListRequest getDeviceListRequest = new GetDeviceListRequest();
            getDeviceListRequest.setVerbose(Boolean.TRUE);

            IOTRequest iotRequest = IOTRequest.builder().
                    withUserContext(discoveryContext.getUserContext()).
                    withDeviceContext(parentDeviceContext).
                    withRequest(getDeviceListRequest).
                    withRequestId(requestId).
                    build();

            // The parent context must resolve to a Hub. Any other device type fails the cast and,
            // like a failed call, ends in the catch block with a timeout report.
            Hub hub = (Hub) DeviceFactory.resolve(parentDeviceContext);

            GetDeviceListResponse getDeviceListResponse = (GetDeviceListResponse) hub.getDeviceList(iotRequest).getData();

            // A null response reports nothing at all, while a response with no listing still
            // reports an empty list for the parent.
            if (getDeviceListResponse != null) {

                List deviceContextList = new ArrayList<>();

                if (getDeviceListResponse.getListing() != null) {

                    deviceContextList = getDeviceListResponse.getListing();

                }

                TPDiscoveryUtils.sanitizeDeviceContextList(requestId, deviceContextList);

                if (deviceCollector != null) {

                    if (parentDeviceContext != null) {

                        AppLog.logDebugTagged("KasaHubDevicesDiscoveryAgent", "wwww: deviceId = " + parentDeviceContext.getDeviceId() + "  deviceType = " + parentDeviceContext.getDeviceType());

                    }

                    deviceCollector.onDeviceUpdated(parentDeviceContext, deviceContextList, discoveryContext.getDiscoveryKey(), discoveryContext.getDiscoveryType());

                }

            }

        } catch (Exception e) {

            // The error is logged with the request id, and the collector, if there is one, is told
            // that this discovery key timed out.
            logger.logErrorWithCause(requestId, e.getMessage(), e);

            if (deviceCollector != null) {

                deviceCollector.onDevicesTimedOut(discoveryContext.getDiscoveryKey(), discoveryContext.getDiscoveryType());

            }

        }

    }

    @Override
    protected void discoverLocal() {

        String requestId = DiscoveryUtils.discoveryRequestId();

        DeviceCollector deviceCollector = discoveryContext.getDeviceCollector();

        AppLog.logDebugTagged(requestId, "wwww: local discovery: " + getAgentConfig().getKey());

        List<DeviceContext> parentDeviceContextList = discoveryContext.getParentDeviceContexts();

        // A null or empty parent list makes the pass a no-op; all parents share the request id
        // created above.
        if (parentDeviceContextList != null && !parentDeviceContextList.isEmpty()) {

            for (DeviceContext parentDeviceContext : parentDeviceContextList) {

                getDeviceList(requestId, parentDeviceContext, deviceCollector);

            }

        }

    }

    @Override
    public DiscoveryAgent clone() {
        // Only the agent config is handed to the new instance.
        KasaHubDevicesDiscoveryAgent kasaHubDevicesDiscoveryAgent = new KasaHubDevicesDiscoveryAgent(getAgentConfig());
        return kasaHubDevicesDiscoveryAgent;
    }

}
