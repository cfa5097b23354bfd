/*
 * Tracks one onboarding device while discovery agents run on a schedule, and tells listeners when
 * that device or its hub children are found. The parent device is read once at construction from
 * the agent's discovery context. When there is none, the collector works in SoftAp mode and
 * forwards every reported device. start must run before any scheduling because it creates the
 * executor list. It runs the given agent for cloud discovery and a clone for local discovery, each
 * at its configured interval, and stop shuts all the executors down. Results arrive through
 * onDeviceRemoved and onDeviceOnline; the other collector callbacks do nothing except log a
 * timeout.
 */
package app.discovery;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.common.utils.Utils;
import com.midetec.discovery.DeviceCollector;
import com.midetec.discovery.DiscoveryAgent;
import com.midetec.discovery.DiscoveryContext;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.discovery.DiscoveryType;
import app.device.util.DeviceUtils;
import onboarding4.DeviceTypeChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 *  Collects discovered devices for the onboarding scenario.
 */
public class OnboardingDeviceCollector implements DeviceCollector {
    private static final String logTag = "i";
    private DiscoveryAgent agent;
    /**
     * Holds the first parent device from the agent's context, or null. Null selects SoftAp
     * handling in the callbacks, and discovered data is merged into this object.
     */
    private DeviceContext onboardingDevice;
    private OnboardingListener listener;
    /**
     * Holds the scheduled executors created by scheduleAgent. It is null before start and after
     * stop.
     */
    private List executors;
    private SoftApListener softApListener;

    /**
     * Listener that get callbacks for onboarding discovery
     */
    public interface OnboardingListener {
        void onDeviceDiscovered(DeviceContext deviceContext);
    }

    /**
     * Listener that get callbacks for SoftAp device collection
     */
    public interface SoftApListener {
        void onSoftApDeviceCollected(DeviceContext deviceContext);
    }

    /**
     * constructor with onboarding device discovery
     */
    public OnboardingDeviceCollector(OnboardingListener listener, DiscoveryAgent agent) {
        this.listener = listener;
        this.agent = agent;
        onboardingDevice = findParentDeviceContext();

    }

    /**
     * constructor with onboarding device & softAp
     */
    public OnboardingDeviceCollector(OnboardingListener listener, DiscoveryAgent agent, SoftApListener softApListener) {
        this(listener, agent);
        this.softApListener = softApListener;
    }

    /**
     * Start cloud discover a device
     */
    private void startCloudDiscovery() {
        // The original agent's context is switched to CLOUD and given this collector, so this
        // agent itself becomes the cloud discoverer.
        DiscoveryContext discoveryContext = agent.getDiscoveryContext();
        discoveryContext.setDiscoveryType(DiscoveryType.CLOUD);
        discoveryContext.setDeviceCollector(this);
        agent.setDiscoveryContext(discoveryContext);
        Integer interval = agent.getAgentConfig().getRemoteDiscoveryInterval();
        // A null or non-positive remote interval leaves cloud discovery unscheduled.
        if (interval != null && interval > 0) {
            scheduleAgent(agent, interval);
        }
    }

    /**
     * Start local discover a device
     */
    private void startLocalDiscovery() {
        // A clone is used so that setting LOCAL here does not overwrite the CLOUD type on the
        // original agent's context.
        DiscoveryAgent clone = agent.clone();
        DiscoveryContext discoveryContext = clone.getDiscoveryContext();
        discoveryContext.setDiscoveryType(DiscoveryType.LOCAL);
        discoveryContext.setDeviceCollector(this);
        clone.setDiscoveryContext(discoveryContext);
        // The interval is still read from the original agent's config, and a null or non-positive
        // value leaves local discovery unscheduled.
        Integer interval = agent.getAgentConfig().getLocalDiscoveryInterval();
        if (interval != null && interval > 0) {
            scheduleAgent(clone, interval);
        }
    }

    /**
     * Find the parent device context
     */
    private DeviceContext findParentDeviceContext() {
        List<DeviceContext> devices = agent.getDiscoveryContext().getParentDeviceContexts();
        if (devices != null && !devices.isEmpty()) {
            // Only the first parent is tracked, and a null or empty list yields null.
            return devices.get(0);
        }
        return null;
    }

    /**
     * Check if the device was discovered locally or remotely
     */
    private boolean isOnboardingTarget(DeviceContext deviceContext) {
        // Onboarding discovery is accepted from either local or cloud device discovery
        return isMatchingType(false, deviceContext) // For local device discovery
                || isMatchingType(true, deviceContext) // For cloud device discovery
                ;
    }

    /**
     * Check if the device is for remote or local
     */
    private boolean isMatchingType(boolean remote, DeviceContext deviceContext) {
        if (remote)
            return Utils.get(deviceContext.isRemote(), false);
        // A local sighting counts only when the device also lacks the default IP address according
        // to DeviceTypeChecker. A null isLocal or isRemote flag counts as false.
        return Utils.get(deviceContext.isLocal(), false)
                && !DeviceTypeChecker.hasDefaultIpAddress(deviceContext);
    }

    /**
     * Schedule an agent to do the discovery process
     */
    private void scheduleAgent(final DiscoveryAgent agent, Integer interval) {
        String discoveryKey = Utils.generateId("discovery.scheduleAnAgent");
        ScheduledExecutorService scheduledExecutorService = ExecutorFactory.newScheduledExecutor(discoveryKey);
        // The executor list must already exist, which start ensures.
        executors.add(scheduledExecutorService);
        // Runs at fixed delay with no initial wait. For example, an interval of 5000 runs the
        // agent at once and then 5000 ms after each run ends.
        scheduledExecutorService.scheduleWithFixedDelay(agent, 0, interval, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onDevicesDiscovered(List list, String s, DiscoveryType discoveryType) {
    }

    @Override
    public void onDevicesAged(String s, DiscoveryType discoveryType) {
    }

    @Override
    public void onDevicesTimedOut(String s, DiscoveryType discoveryType) {
        // Timeouts are only logged, and the scheduled agents keep running.
        AppLog.debug(logTag, "onCollectionFailed s: " + s + " discoveryType: " + discoveryType);
    }

    @Override
    public void onDeviceOnline(DeviceContext deviceContext) {
        // Callback for SoftAp
        if (softApListener != null && onboardingDevice == null)
        {
            AppLog.debug(logTag, "onboarding: collectTdpDevice for SoftAp mode");

            // SoftAp collection happens only when a SoftAp listener was given and no parent device
            // was found, and a null context is not passed on.
            if (deviceContext != null) {
                AppLog.debug(logTag, "onboarding: collectTdpDevice deviceModel = " + deviceContext.getDeviceModel());
                softApListener.onSoftApDeviceCollected(deviceContext);
            }
        }
    }

    @Override
    public void onDeviceUpdated(DeviceContext deviceContext, List list, String s, DiscoveryType discoveryType) {
    }

    @Override
    public void onDeviceRemoved(DeviceContext deviceContext) {
        // Nothing is reported without a listener. Otherwise the branch depends on SoftAp mode, on
        // class B hub children, and on whether the device is the tracked parent.
        if (listener != null) {
            // Callback for SoftAp
            if (onboardingDevice == null)
            {
                AppLog.debug(logTag, "onboarding: onDiscoverNewDevice for SoftAp mode");

                if (deviceContext != null) {
                    AppLog.debug(logTag, "onboarding: onDiscoverNewDevice deviceModel = " + deviceContext.getDeviceModel());
                }
                // In SoftAp mode every reported device is forwarded, including a null one.
                listener.onDeviceDiscovered(deviceContext);
            } else if (DeviceFactory.isClassBChildDevice(deviceContext) && isOnboardingTarget(deviceContext)) {
                // Class B Child device
                AppLog.debug(logTag, "onboarding: onDiscoverNewDevice for hub device");
                // Class B hub children are forwarded when seen remotely or locally with a
                // non-default IP, without being compared to the parent.
                listener.onDeviceDiscovered(deviceContext);
            } else {
                // Parent device
                AppLog.debug(logTag, "onboarding: " + "discovered:" + deviceContext.getDeviceAddress() + " onboarding Device:" + onboardingDevice.getDeviceAddress());
                AppLog.debug(logTag, "onboarding: " + "discovered:" + deviceContext.getIPAddress() + " onboarding Device:" + onboardingDevice.getIPAddress());
                // Any other device counts only when it equals the tracked parent and is seen
                // locally or remotely.
                if (deviceContext.equals(onboardingDevice) && isOnboardingTarget(deviceContext)) {
                    // True when the onboarding device was not remote yet but is now seen remotely
                    boolean isCloudDiscoveredDevice;
                    // Computed before the merge, so it reflects the tracked state before this
                    // update. For example, a tracked parent whose isRemote is false or null,
                    // reported now with isRemote true, gives true.
                    isCloudDiscoveredDevice = !isMatchingType(true, onboardingDevice)
                            && isMatchingType(true, deviceContext);
                    // update onboarding device with new data
                    AppLog.debug(logTag, "onboarding: discovered onboarding device");
                    ((DeviceContextImpl) onboardingDevice).mergeFrom((DeviceContextImpl) deviceContext);
                    if (deviceContext.getChildDevices() != null) {
                        AppLog.debug(logTag, "onboarding: getChildDevices size = " + deviceContext.getChildDevices().size());
                        // For class A devices, each new child that has the same device ID as an
                        // old child gets the old child's data merged into it before the list is
                        // replaced. Children of other devices replace the old list as they are.
                        if (DeviceUtils.isClassADevice(deviceContext) ) {
                            /*
                            Merge old children into the new children so earlier child data is kept.
                             */
                            List<DeviceContext> oldChildren = onboardingDevice.getChildDevices();
                            // Matching is a nested scan, so every pairing of new and old children
                            // is checked, and null entries on either side are skipped.
                            if (oldChildren != null && !oldChildren.isEmpty()) {
                                for (DeviceContext newChild : deviceContext.getChildDevices()) {
                                    for (DeviceContext oldChild : oldChildren) {
                                        if (oldChild != null && newChild != null) {
                                            if (oldChild.getDeviceId().equals(newChild.getDeviceId())) {
                                                ((DeviceContextImpl) newChild).mergeFrom((DeviceContextImpl) oldChild);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        ((DeviceContextImpl) onboardingDevice).setChildDevices(deviceContext.getChildDevices());
                    } else {
                        AppLog.debug(logTag, "onboarding: getChildDevices is null...");
                    }
                    // The listener hears about the parent only on this step to remote visibility,
                    // not on each local sighting, and it receives the tracked, merged object.
                    if (isCloudDiscoveredDevice) {
                        AppLog.debug(logTag, "onboarding: onDiscoverNewDevice for Cloud device");
                        listener.onDeviceDiscovered(onboardingDevice);
                    }
                }
            }
        }
    }

    /**
     * Get the onboarding device context for a local
     */
    public DeviceContext getLocalDeviceContext() {
        // Returns the tracked device only while it counts as locally seen. getRemoteDeviceContext
        // does the same for remote visibility.
        return isMatchingType(false, onboardingDevice) ? onboardingDevice : null;
    }

    /**
     * Get the onboarding device context for a remote
     */
    public DeviceContext getRemoteDeviceContext() {
        return isMatchingType(true, onboardingDevice) ? onboardingDevice : null;
    }

    /**
     * Check if the executors has any discovery being done currently
     */
    public boolean hasExecutors() {
        // Returns false before start and after stop. It also returns false when start scheduled
        // nothing because both intervals were missing or non-positive.
        return executors != null && !executors.isEmpty();
    }

    /**
     * Start to do a device discovery process
     *
     * @param shouldAddCloudDiscovery start cloud discovery
     */
    public void start(boolean shouldAddCloudDiscovery) {
        // An existing list is reused, so executors from an earlier start stay in it and a later
        // stop shuts them all down.
        if (executors == null)
            executors = new ArrayList<>();
        if (shouldAddCloudDiscovery) {
            startCloudDiscovery();
        }
        // Local discovery always starts, while cloud discovery starts only when requested.
        startLocalDiscovery();
    }

    /**
     * Stop any discovery being done currently
     */
    public void stop() {
        if (executors != null && !executors.isEmpty()) {
            for (ScheduledExecutorService es : (List<ScheduledExecutorService>) executors) {
                es.shutdownNow();
            }
            // Dropping the list means the next start creates a new one.
            executors = null;
        }
    }
}
