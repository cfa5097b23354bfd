/*
 * Runs cloud discovery for the onboarding parent device. It asks the app server for the account's
 * device list and, if the first parent device from the discovery context appears there, fetches
 * that device's system info through InvokeGetSysInfo. discoverCloud is the entry point: it skips
 * the work when no context is set and, on any thrown error, logs it and reports a timeout to the
 * context's device collector. clone gives a new agent the same config and a copy of the context.
 */
package app.discovery;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.discovery.DiscoveryAgent;
import com.midetec.discovery.DiscoveryContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.tpcommon.discovery.InvokeGetSysInfo;
import com.midetec.tpcommon.discovery.TPCommonDiscoveryAgent;
import com.midetec.tplink.appserver.AppServer;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.AppServerRequest;
import com.midetec.tplink.appserver.impl.GetDeviceListRequest;
import com.midetec.tplink.appserver.impl.GetDeviceListResponse;
import app.config.AppConfig;

import java.util.List;

public class CloudDiscoveryAgent extends TPCommonDiscoveryAgent {


    public CloudDiscoveryAgent(DiscoveryAgentConfig agentConfig) {
        super(agentConfig);
    }

    /**
     * Returns silently when the list request does not succeed, when the context has no parent
     * devices, or when the parent is not in the listing. The listing is searched with equals on
     * the device contexts.
     */
    private void enrichFromCloudList(String requestId, DiscoveryContext discoveryContext) {
        AppLog.debug(requestId,"onboarding cloud discovery: " + agentConfig.getKey());
        AppServer appServer = AppServerFactory.getInstance();
        IOTRequest iotrequest = IOTRequest.builder()
                .withRequest(new GetDeviceListRequest())
                .withAccountToken(discoveryContext.getUserContext().getAccountToken())
                .withRequestId(requestId)
                .build();
        ((AppServerRequest) iotrequest.getData()).setAppServerUrl(AppConfig.getInstance().getAppChannel());
        IOTResponse iotResponse = appServer.getDeviceList(iotrequest);
        if(iotResponse.getStatus() == IOTResponseStatus.SUCCESS) {
            GetDeviceListResponse response = ((GetDeviceListResponse) iotResponse.getData());
            List<? extends DeviceContext> responseDevices;

            DeviceContext parentDeviceContext = null;
            List<DeviceContext> parentDeviceContexts = discoveryContext.getParentDeviceContexts();
            if (parentDeviceContexts != null && !parentDeviceContexts.isEmpty()) {
                // Only the first parent device is matched against the listing.
                parentDeviceContext = discoveryContext.getParentDeviceContexts().get(0);
            } else {
                return;
            }

            if(response != null && (responseDevices = response.getListing()) != null) {
                if( responseDevices.contains(parentDeviceContext)) {
                    // The entry found in the listing is passed on, not the context's own parent,
                    // and it is used with useIOTCloudData set to false.
                    InvokeGetSysInfo.builder()
                            .requestId(requestId)
                            .deviceContext((DeviceContextImpl) responseDevices.get(responseDevices.indexOf(parentDeviceContext)))
                            .discoveryContext(discoveryContext)
                            .discoveryAgentConfig(agentConfig)
                            .useIOTCloudData(false)
                            .build()
                            .invoke();
                }
            }
        }
    }

    @Override
    public void discoverCloud() {

        String requestId = DiscoveryUtils.discoveryRequestId();
        try {
            // Breaking out of this labeled block ends discovery when no context has been set yet.
            DISCOVERY:
            {
                DiscoveryContext discoveryContext = getDiscoveryContext();
                if (discoveryContext == null) {
                    break DISCOVERY;
                }

                enrichFromCloudList(requestId, discoveryContext);

            }

        } catch (Throwable error) {
            // Catching Throwable means a failure in the server call, the casts or the sys-info
            // step ends as a timeout report rather than propagating out of discoverCloud.
            AppLog.warn(requestId, error.getMessage());
            this.discoveryContext.getDeviceCollector().onDevicesTimedOut(this.discoveryContext.getDiscoveryKey(), this.discoveryContext.getDiscoveryType());
        }


    }

    @Override
    public DiscoveryAgent clone(){
        DiscoveryAgent discoveryAgent = (DiscoveryAgent)new CloudDiscoveryAgent(this.getAgentConfig());
        // Cloning the context lets a caller set a different discovery type or collector on the
        // copy without changing this agent's context.
        discoveryAgent.setDiscoveryContext(this.discoveryContext.clone());
        return discoveryAgent;
    }
}
