/*
 * Finds devices waiting behind a hub during local discovery; cloud discovery does nothing. It
 * takes the first parent device context, resolves it through DeviceFactory as a KasaHub, and asks
 * the hub for its discovery result. From the returned listing it keeps online devices whose
 * onboarding status is CONFIGURED or NEW and passes them to the context's DeviceCollector. A
 * missing collector, no parent, an offline hub or an unresolved hub ends the call early with
 * nothing reported, while any Throwable is reported to the collector as a timeout.
 */
package com.midetec.hub.kasa.discovery;

import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.discovery.AbstractDiscoveryAgent;
import com.midetec.discovery.DeviceCollector;
import com.midetec.discovery.DiscoveryAgent;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.hub.kasa.KasaHub;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.OnboardingStatus;
import com.midetec.iot.devices.hub.impl.GetDiscoveryResultRequest;
import com.midetec.iot.devices.hub.impl.GetDiscoveryResultResponse;

import java.util.ArrayList;
import java.util.List;

public class KasaHubOnboardingDiscoveryAgent extends AbstractDiscoveryAgent {

    private static final SDKLogger logger = SDKLogger.getLogger(KasaHubOnboardingDiscoveryAgent.class);

    public KasaHubOnboardingDiscoveryAgent(DiscoveryAgentConfig agentConfig) {
        super(agentConfig);
    }

    @Override
    public DiscoveryAgent clone() {
        // Builds a new agent from the same agent config.
        return new KasaHubOnboardingDiscoveryAgent(this.getAgentConfig());
    }

    @Override
    protected void discoverCloud() {
    }

    @Override
    protected void discoverLocal() {
        // One id is shared by every log line and the hub request, so they can be matched up.
        String requestId = DiscoveryUtils.discoveryRequestId();
        try {
            DeviceCollector deviceCollector = discoveryContext.getDeviceCollector();
            if (deviceCollector == null) {
                logger.logDebug(requestId, "KasaHubOnboardingDiscoveryAgent local discovery on null DeviceCollector");
                return;
            }
            if (discoveryContext.getParentDeviceContexts() == null || discoveryContext.getParentDeviceContexts().isEmpty()) {
                return;
            }
            // Only the first parent context is used; any further parents are ignored.
            DeviceContext deviceContext = discoveryContext.getParentDeviceContexts().get(0);
            if (deviceContext == null) {
                logger.logDebug(requestId, "KasaHubOnboardingDiscoveryAgent local discovery on null DeviceContext");
                return;
            }
            if (deviceContext.isDeviceOnline() == false) {
                logger.logDebug(requestId, "KasaHubOnboardingDiscoveryAgent local discovery on offline hub device.");
                return;
            }

            GetDiscoveryResultRequest getDiscoveryResultRequest = new GetDiscoveryResultRequest();
            List<DeviceContext> deviceCtxList = new ArrayList<>();
            // If the resolved device is not a KasaHub, the cast throws ClassCastException, which
            // the outer catch reports as a timeout.
            KasaHub hubDevice = (KasaHub) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
            if (hubDevice == null) {
                logger.logDebug(requestId, "KasaHubOnboardingDiscoveryAgent local discovery cannot resolve hub.");
                return;
            }
            IOTRequest iotRequest = IOTRequest.builder()
                    .withUserContext(discoveryContext.getUserContext())
                    .withDeviceContext(deviceContext)
                    .withRequest(getDiscoveryResultRequest)
                    .withRequestId(requestId)
                    .build();

            IOTResponse<GetDiscoveryResultResponse> getDiscoveryResultResponse = hubDevice.getDiscoveryResult(iotRequest);

            GetDiscoveryResultResponse getDiscoveryResultResponseData = getDiscoveryResultResponse.getData();
            // Null data ends the call without notifying the collector of either devices or a
            // timeout.
            if (getDiscoveryResultResponseData != null) {
                List<DeviceContext> newDeviceCtxList = getDiscoveryResultResponseData.getListing();
                for (DeviceContext deviceCtx : newDeviceCtxList) {
                    // For example, an online NEW device is kept, an offline CONFIGURED device is
                    // dropped, and a device with null status is dropped.
                    if (deviceCtx.getOnboardingStatus() != null
                            && (deviceCtx.getOnboardingStatus() == OnboardingStatus.CONFIGURED || deviceCtx.getOnboardingStatus() == OnboardingStatus.NEW)
                            && deviceCtx.isDeviceOnline() == true) {
                        deviceCtxList.add(deviceCtx);
                    }
                }

                // The collector is only called when at least one device qualified.
                if (deviceCtxList.size() > 0) {
                    deviceCollector.onDevicesDiscovered(deviceCtxList, discoveryContext.getDiscoveryKey(), discoveryContext.getDiscoveryType());
                } else {
                    logger.logDebug(requestId, "KasaHubOnboardingDiscoveryAgent local discovery found 0 qualified device.");
                }
            }

        } catch (Throwable t) {
            logger.logErrorWithCause(requestId, t.getMessage(), t);
            // The timeout is reported under this discovery's key and type.
            discoveryContext.getDeviceCollector().onDevicesTimedOut(discoveryContext.getDiscoveryKey(), discoveryContext.getDiscoveryType());
        }
    }
}
