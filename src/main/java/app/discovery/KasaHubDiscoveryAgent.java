/*
 * Finds the devices attached to a hub through the hub's own discovery-result call instead of a
 * network scan. discoverLocal takes the first parent device context from the discovery context,
 * resolves a KasaHub for its type and model, and asks it for a listing. Each online child whose
 * onboarding status is NEW or CONFIGURED is passed to the collector's onDeviceRemoved callback.
 * Cloud discovery does nothing. Any failure is logged under the run's discovery id and reported to
 * the collector as a timeout.
 */
package app.discovery;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.discovery.AbstractDiscoveryAgent;
import com.midetec.discovery.DeviceCollector;
import com.midetec.discovery.DiscoveryAgent;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.hub.kasa.KasaHub;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.OnboardingStatus;
import com.midetec.iot.devices.hub.impl.GetDiscoveryResultRequest;
import com.midetec.iot.devices.hub.impl.GetDiscoveryResultResponse;
import com.midetec.iot.discovery.DiscoveryUtils;

import java.util.List;

public class KasaHubDiscoveryAgent
        extends AbstractDiscoveryAgent
{
    private static final String LOG_TAG = "b";

    public KasaHubDiscoveryAgent(DiscoveryAgentConfig agentConfig)
    {
        super(agentConfig);
    }

    @Override
    protected void discoverCloud()
    {
    }


    /**
     * Get subdevices via hub's getDiscoveryResult function
     */
    @Override
    protected void discoverLocal()
    {
        // One id per run, used both as the request id and as the log tag for this run's messages.
        String discoveryId= DiscoveryUtils.discoveryRequestId();
        try
        {
            DeviceCollector deviceCollector = discoveryContext.getDeviceCollector();

            // With no collector there is nowhere to report, so the run ends before any hub call.
            if (deviceCollector == null)
            {
                AppLog.warn(LOG_TAG, "KasaHubOnboardingDiscoveryAgent local discovery on null DeviceCollector");
                return;
            }
            // A missing or empty parent list ends the run without a log entry.
            if (discoveryContext.getParentDeviceContexts() == null ||
                    discoveryContext.getParentDeviceContexts().isEmpty())
            {
                return;


            }
            // Only the first parent is queried; any further entries in the list are ignored.
            DeviceContext parentDeviceContext = (DeviceContext) discoveryContext.getParentDeviceContexts().get(0);

            if (parentDeviceContext == null) {
                AppLog.warn(LOG_TAG, "KasaHubOnboardingDiscoveryAgent local discovery on null DeviceContext");
                return;
            }

            // An offline hub is skipped without sending a request.
            if (!parentDeviceContext.isDeviceOnline()) {
                AppLog.warn(LOG_TAG, "KasaHubOnboardingDiscoveryAgent local discovery on offline hub device.");
                return;
            }

            GetDiscoveryResultRequest discoveryRequest = new GetDiscoveryResultRequest();

            // The resolved device is cast to KasaHub, so the type and model must map to a hub
            // implementation.
            KasaHub hub = (KasaHub) DeviceFactory.resolve(parentDeviceContext.getDeviceType(), parentDeviceContext.getModel());
            if (hub == null) {
                AppLog.warn(LOG_TAG, "KasaHubOnboardingDiscoveryAgent local discovery cannot resolve hub.");
                return;
            }

            // The request carries the discovery context's user context and uses the hub as its
            // device context.
            GetDiscoveryResultResponse response = (GetDiscoveryResultResponse)
                    hub.getDiscoveryResult(IOTRequest.<GetDiscoveryResultRequest>builder()
                            .withUserContext(discoveryContext.getUserContext())
                            .withDeviceContext(parentDeviceContext)
                            .withRequest(discoveryRequest)
                            .withRequestId(discoveryId)
                            .build()).getData();


            if (response != null) {
                ListingResponse listingResponse = response;

                for (DeviceContext deviceContext : (List<DeviceContext>) listingResponse.getListing()) {

                    // Children that have no status, a status other than NEW or CONFIGURED, or are
                    // offline are skipped. The rest go one at a time to the collector.
                    if (deviceContext.getOnboardingStatus() != null) {

                        if (deviceContext.getOnboardingStatus() == OnboardingStatus.NEW
                                || deviceContext.getOnboardingStatus() == OnboardingStatus.CONFIGURED) {

                            if (deviceContext.isDeviceOnline()) {
                                deviceCollector.onDeviceRemoved(deviceContext);
                            }
                        }
                    }
                }

                AppLog.warn(discoveryId, "KasaHubOnboardingDiscoveryAgent local discovery found 0 qualified device.");
            }
        }
            catch (Throwable e)
            {
                // Throwable is caught, so runtime exceptions and errors also end up reported as a
                // timed-out discovery for this key and type.
                AppLog.warn(discoveryId, e.getMessage());
                discoveryContext.getDeviceCollector().onDevicesTimedOut(discoveryContext.getDiscoveryKey(),
                                                                        discoveryContext.getDiscoveryType());

            }
    }




    @Override
    public DiscoveryAgent clone()
    {
        // The clone shares the agent config but takes a clone of the discovery context rather than
        // the same object.
        AbstractDiscoveryAgent discoveryAgent = new KasaHubDiscoveryAgent(this.getAgentConfig());
        discoveryAgent.setDiscoveryContext(this.discoveryContext.clone());

        return discoveryAgent;
    }


}
