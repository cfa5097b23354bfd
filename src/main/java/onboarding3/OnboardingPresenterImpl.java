/*
 * Drives onboarding of one device. startOnboarding resets state and picks one of three paths from
 * the OnboardingState: connect to the device access point through TaskManager, schedule a Wi-Fi
 * scan subtask, or start local discovery. Each path is guarded by a TimeoutRunnable posted on the
 * shared Handler, which reports a reason and fails setup. Results come back through EventBus
 * CredentialEvents (received only between onStart and onStop), OnboardingDeviceCollector callbacks
 * and WifiNetworkManager status messages. onboardingContext and stateTracker are shared by every
 * path, and the callbacks read onboardingContext, so startOnboarding must run before discovery or
 * task events arrive.
 */
package onboarding3;

import app.device.util.DeviceUtils;
import app.discovery.CloudDiscoveryAgent;
import app.discovery.OnboardingDeviceCollector;
import app.ixvafen.dimmer.DeviceVersion;
import app.notify.CredentialEvent;
import app.core.MessageListener;
import app.core.WifiNetworkManager;
import onboarding4.DeviceTypeChecker;
import app.onboarding5.OnboardingInfoFetcher;
import app.onboarding5.OnboardingState;
import app.setup.wifi.WifiApMatcher;

import android.os.Handler;
import android.text.TextUtils;

import com.jaltatia.hellotp.features.device.setdevicename.DeviceNameUtils;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextImpl;
import com.jaltatia.hellotp.features.onboarding.common.timeoutconfig.OnboardingDiscoveryTimeoutPersistence;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.model.TaskManager;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.shared.SubTaskEnum;
import com.jaltatia.hellotp.shared.TaskEnum;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.discovery.DiscoveryAgent;
import com.midetec.discovery.DiscoveryContext;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.APInfo;
import com.midetec.iot.discovery.ClientConnectionType;

import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang.BooleanUtils;

/**
 * Connects to the device access point, discovers the device on the local network
 * and runs its post connection tasks.
 */
public class OnboardingPresenterImpl extends WeakViewPresenter<OnboardingView> implements
        OnboardingPresenter, MessageListener, OnboardingDeviceCollector.OnboardingListener,
        OnboardingDeviceCollector.SoftApListener {

    private static final String TAG = "m";

    private final TaskManager taskManager;
    private final AppManager appManager;
    /**
     * Supplies the address match, SSID, Wi-Fi and setup network checks used to accept discovered
     * devices and to spot unwanted network switches.
     */
    private final WifiApMatcher networkMonitor;

    private final OnboardingInfoFetcher infoFetcher;
    /**
     * Flags derived from onboardingContext, such as access point present, auto setup allowed, data
     * present, complete and already configured; refreshed with updateFrom whenever
     * onboardingContext is replaced and cleared by reset.
     */
    private OnboardingState stateTracker;
    private final Handler handler;

    /**
     * A single instance, so schedule and cancel replace any pending timeout instead of stacking
     * several.
     */
    private TimeoutRunnable timeoutRunnable;
    private OnboardingContext onboardingContext;
    /**
     * Created once here and reused across runs; it only begins collecting when startDiscovery
     * calls start.
     */
    private OnboardingDeviceCollector discoveryManager;
    /**
     * Supplies the scan and discovery timeouts in seconds; they are converted to milliseconds
     * before scheduling.
     */
    private OnboardingDiscoveryTimeoutPersistence timeoutPersistence;

    public OnboardingPresenterImpl(TaskManager taskManager, AppManager appManager,
            WifiApMatcher networkMonitor, OnboardingInfoFetcher infoFetcher, Handler handler,
            OnboardingDiscoveryTimeoutPersistence timeoutPersistence) {
        this.taskManager = taskManager;
        this.appManager = appManager;
        this.networkMonitor = networkMonitor;
        this.infoFetcher = infoFetcher;
        this.handler = handler;

        timeoutRunnable = new TimeoutRunnable();
        stateTracker = new OnboardingState();
        // The presenter is passed as both listeners while still being constructed, but nothing is
        // collected until startDiscovery runs.
        discoveryManager = createDiscoveryManager();
        this.timeoutPersistence = timeoutPersistence;
    }

    /**
     * Accepts a discovered device when it is local, matches the expected device and type,
     * then runs the post connection tasks for it.
     */
    private void onDeviceDiscovered2(DeviceContext context) {
        String deviceAddress = context.getDeviceAddress();
        // isLocal may return a null Boolean; isTrue counts null as false, so such a device is
        // rejected.
        boolean isLocalOnline = BooleanUtils.isTrue(context.isLocal());
        boolean isMatchingMacAddress = networkMonitor.isMatchingMacAddress2(deviceAddress);
        boolean isCorrectDeviceType = isCorrectDeviceType(context);

        AppLog.debug(TAG,
                "handleDiscovering() -  device = " + context.getDeviceId() + " deviceAddress = "
                        + context.getDeviceAddress() + " isLocalOnline = " + isLocalOnline
                        + " isMatchingMacAddress = " + isMatchingMacAddress
                        + " isCorrectDeviceType = " + isCorrectDeviceType);

        // Accepts only a device that answers locally, has the expected type and a default IP
        // address, and either matches the expected address or, when Wi-Fi scanning is restricted,
        // has any non-empty address. Example: local, no address match, non-empty address, scan
        // restricted, type and IP checks passing gives true.
        boolean canUseDeviceContext = isLocalOnline && (isMatchingMacAddress || (
                !TextUtils.isEmpty(deviceAddress) && appManager.isWifiScanRestricted()))
                && isCorrectDeviceType && DeviceTypeChecker.hasDefaultIpAddress(context);

        if (canUseDeviceContext) {
            AppLog.debug(TAG, "Device Discovered = " + context.getDeviceAddress());

            // devices other than cameras that need a firmware upgrade
            if (!"IOT.IPCAMERA".equals(context.getDeviceType()) && DeviceFactory.checkNeedUpgrade(
                    context) && isViewAttached()) {
                // Stopping first cancels the timeout and listeners, so a later timeout cannot
                // replace the upgrade screen with a failure.
                onStop();
                getView().showUpgradeRequired();
                return;
            }

            // Ends discovery, the timeout and event delivery before the device is handled, so
            // further results or timeouts no longer reach this run.
            onStop();

            // Devices matched by isKs230InCheck end onboarding here: the hardware version is
            // stored when present and shown, and no onboarding info is fetched.
            if (DeviceUtils.isKs230InCheck(context)) {
                if (isViewAttached()) {
                    if (context.getHardwareVersion() != null) {
                        DeviceVersion.getInstance().setVersion(context.getHardwareVersion());
                    }
                    getView().showHardwareVersion(context.getHardwareVersion());
                }
                return;
            }
            // The alias and default credentials are set on the device before it is copied into the
            // new onboarding context.
            assignDeviceAlias(context);
            DeviceUtils.setDefaultCredentials(context);

            // Spin off the new device from the saved onboarding context.
            OnboardingContextImpl temp = (OnboardingContextImpl) new OnboardingContextImpl.Builder(
                    onboardingContext).setData2(context).build();
            onboardingContext = temp;

            // stateTracker must follow every replacement of onboardingContext, because the timeout
            // and later callbacks read the flags.
            stateTracker.updateFrom(onboardingContext);

            performPostConnectionTasks(context);
        } else {
            AppLog.trace(TAG, "mac address not match: found device = " + context.getDeviceAddress());
        }

    }

    @Override
    public void onDeviceDiscovered(DeviceContext context) {
        // Discovery results are handled when the onboarding context carries access point info or
        // when auto setup is not allowed.
        if (stateTracker.hasAccessPoint() || !stateTracker.isAutoSetupAllowed()) {
            onDeviceDiscovered2(context);
        }
    }

    @Override
    public void onSoftApDeviceCollected(DeviceContext context) {
        // Only shows that the device is online; it does not start setup or stop discovery.
        if (stateTracker.hasAccessPoint()) {
            handleDeviceOnline(context);
        }
    }


    @Override
    public void onReceive(String status) {
        // Receives Wi-Fi status strings as a WifiNetworkManager connection listener, registered in
        // onStart.
        AppLog.debug(TAG, "onWifiStatusChanged status = " + status);

        if (isNetworkSwitchErroneous(status)) {
            handleWifiLost();
        }
    }

    @Override
    public void onFailure(String message) {
        AppLog.debug(TAG, "onWifiConnectError message = " + message);

        // A failed connection to the device network is reported as analytics and ends setup.
        reportAnalyticsError("not_connected_to_device_wifi");
        onSetupFailed();
    }

    @Override
    public void resetDiscovery() {
        // Only cancels the timeout and stops the collector; the context and state flags are left
        // as they are.
        stopDiscovery();
    }


    private boolean isCorrectDeviceType(DeviceContext device) {
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(device);
        // Reads onboardingContext, so it needs startOnboarding to have set it; compares the type
        // derived from the device with the type of the add device screen.
        return (deviceType.equals(onboardingContext.getAddDeviceViewType().getDeviceType()));
    }

    private boolean isNetworkSwitchErroneous(String status) {
        boolean isSameSSID =
                ("Connected".equalsIgnoreCase(status) || "Obtaining IP Address".equalsIgnoreCase(
                        status));

        // True when Wi-Fi reports a connection while an access point is expected but the phone is
        // not on that SSID or the setup network is not ready. Example: status "connected" (case is
        // ignored), access point expected, phone on another SSID gives true, so handleWifiLost
        // runs.
        boolean didNetworkSwitchErroneously =
                isSameSSID && stateTracker.hasAccessPoint() && !isConnectedToSmartDevice2();

        if (didNetworkSwitchErroneously) {
            AppLog.trace(TAG, "didNetworkSwitchErroneously() - true");
        }

        return didNetworkSwitchErroneously;
    }

    /**
     * Marks the state as already configured, stops discovery and shows the failure screen.
     */
    private void onSetupFailed() {
        // Because onContextUpdated tests this flag first, later context updates show failure
        // instead of restarting discovery.
        stateTracker.markAlreadyConfigured();
        stopDiscovery();

        if (isViewAttached()) {
            getView().showSetupFailed();
        }
    }

    /**
     * <ol>
     *     <li> Cancel discovery
     *     <li> Show error screen
     * </ol>
     */
    private void handleWifiLost() {
        // Unlike onSetupFailed, the state is not marked as configured, so a later onContextUpdated
        // without data can restart discovery.
        stopDiscovery();

        if (isViewAttached()) {
            getView().showWifiDisconnected();
        }
    }

    /**
     * Applies the same local, address, type and IP checks as onDeviceDiscovered2, but only signals
     * that the device is online, and only when it reports getTpapInfo; a null context is ignored.
     */
    private void handleDeviceOnline(DeviceContext context) {
        if (context == null) {
            return;
        }
        String deviceAddress = context.getDeviceAddress();
        boolean isLocalOnline = BooleanUtils.isTrue(context.isLocal());
        boolean isMatchingMacAddress = networkMonitor.isMatchingMacAddress2(deviceAddress);
        boolean isCorrectDeviceType = isCorrectDeviceType(context);

        boolean canDeviceBeTrusted = isMatchingMacAddress || (
                !TextUtils.isEmpty(deviceAddress) && appManager.isWifiScanRestricted());
        boolean canUseDeviceContext =
                canDeviceBeTrusted && isCorrectDeviceType && DeviceTypeChecker.hasDefaultIpAddress(
                        context) && isLocalOnline;

        if (canUseDeviceContext) {
            if (context.getTpapInfo() != null && isViewAttached()) {
                getView().showDeviceOnline();
            }
        }
    }

    private void handleFoundDevice() {
        // The scan result has arrived, so the scan timeout set by scheduleWifiScanTimeout must not
        // fire afterwards.
        timeoutRunnable.cancel();

        stateTracker.markNeedsManualSetup();

        DeviceType deviceType = onboardingContext.getAddDeviceViewType().getDeviceType();
        String model = onboardingContext.getModel();
        List<?> devices = appManager.findMatchingAps(deviceType, model);
        long time = System.currentTimeMillis();
        AppLog.warn(TAG, "FFS found wifi: " + time);
        // An empty match list fails setup; a non-empty list of any size shows the multiple devices
        // view for manual choice.
        if (devices.isEmpty()) {
            AppLog.debug(TAG, "handleFoundDevice: no device found");
            reportAnalyticsError("device_scan_not_found");
            onSetupFailed();
        } else {
            AppLog.debug(TAG, "handleFoundDevice: >1 device found");
            if (isViewAttached()) {
                getView().showMultipleDevices();
            }
        }
    }

    /**
     * Called by EventBus on the main thread, and only while registered between onStart and onStop.
     * The DISCOVER_APP_WIFI_HOST subtask carries the scan result; other CONNECT_TO_NEW_HOST
     * subtasks go to handleSubTaskStatus.
     */
    public void onEventMainThread(CredentialEvent event) {
        TaskEnum task = event.task;
        SubTaskEnum subtask = event.subTask;
        AppLog.debug(TAG, "onEventMainThread: task =  subtask = " + subtask);
        switch (task) {
            case CONNECT_TO_NEW_HOST:
                if (subtask == SubTaskEnum.DISCOVER_APP_WIFI_HOST) {
                    handleFoundDevice();
                } else {
                    handleSubTaskStatus(event);
                }
                break;
            default:
                break;

        }
    }

    private boolean isConnectedToSmartDevice2() {
        // Uses the SSID of the expected access point, or an empty SSID when the context has no
        // access point info.
        final String ssid = onboardingContext.getAccessPointInfo() != null ? onboardingContext
                .getAccessPointInfo().getSSID() : "";
        AppLog.debug(TAG, "isConnectedToSmartDevice() " + ssid);
        // Both conditions are needed: being on the right SSID is not enough until the setup
        // network is ready.
        return networkMonitor.isConnectedToSsid(ssid) && networkMonitor.isSetupNetworkReady();
    }


    /**
     * Fetches the onboarding info for the discovered device and completes the setup
     * when it succeeds, otherwise reports the failure.
     *
     * @param device {@link DeviceContext} from {@link #onDeviceDiscovered(DeviceContext)}
     */
    private void performPostConnectionTasks(DeviceContext device) {
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setCheckStatus(Boolean.FALSE)
                .setDeviceContext(device)
                .build();

        // Asynchronous: exactly one of the handler callbacks below finishes the run, either
        // completing or failing setup.
        infoFetcher.fetchOnboardingInfo(onboardingContext, device, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                AppLog.debug(TAG, "Completed performing post connection tasks");
                OnboardingContext context = (OnboardingContext) response.getData();
                // The fetched context replaces the current one and the flags are refreshed before
                // the completion screen reads onboardingContext.
                onboardingContext = new OnboardingContextImpl.Builder(context).build();
                stateTracker.updateFrom(onboardingContext);
                onSetupCompleted(device);
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                AppLog.warn(TAG, "Failed to perform post connection tasks");
                AppLog.warn(TAG, AppLog.getStackTraceString(response.getException()));

                // Both error callbacks report the same analytics reason and mark the state as
                // already configured through onSetupFailed.
                reportAnalyticsError("device_api_failure");
                onSetupFailed();
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "Failed to perform post connection tasks");

                reportAnalyticsError("device_api_failure");
                onSetupFailed();
            }
        });
    }

    /**
     * Rename the alias of the device context
     *
     * @param device {@link DeviceContext} device found and has the configuration in it.
     */
    private void assignDeviceAlias(DeviceContext device) {
        // Only devices that are both class A and user configured are renamed; the cast needs the
        // context to be a DeviceContextImpl.
        if (DeviceUtils.isClassADevice(device) && DeviceUtils.isUserConfigured(device)) {
            final String name = DeviceNameUtils.defaultDeviceName(device);
            ((DeviceContextImpl) device).setDeviceAlias(name);
        }
    }

    /**
     * Posted on the shared handler; removing callbacks before posting keeps at most one pending
     * timeout.
     */
    private class TimeoutRunnable implements Runnable {
        void schedule(long time) {
            handler.removeCallbacks(this);
            handler.postDelayed(this, time);
        }

        void cancel() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            AppLog.warn(TAG, "TimeoutRunnable(): Operation timed out!");
            // Reasons are tested in the same order startOnboarding chooses its path, so the
            // reported reason matches the path that was started. Example: access point expected
            // and not connected gives "not_connected_to_device_wifi".
            if (stateTracker.hasAccessPoint() && !isConnectedToSmartDevice2()) {
                AppLog.warn(TAG, "TimeoutRunnable() Reason: Not Connected to Device WiFi");
                reportAnalyticsError("not_connected_to_device_wifi");

            } else if (stateTracker.isAutoSetupAllowed()) {
                AppLog.warn(TAG, "TimeoutRunnable() Reason: Device Scan not Found");
                reportAnalyticsError("device_scan_not_found");

            } else if (!stateTracker.hasData()) {
                AppLog.warn(TAG, "TimeoutRunnable() Reason: Device Discovery Failed");
                reportAnalyticsError("device_discovery_failed");

            } else {
                AppLog.warn(TAG, "TimeoutRunnable() Reason: Unknown");
            }

            // Every branch, including an unknown reason, ends in failed setup.
            onSetupFailed();
        }
    }

    @Override
    public void onContextUpdated(OnboardingContext context) {
        stateTracker.updateFrom(context);

        // Order matters: already configured wins over complete, and discovery restarts only when
        // neither holds and there is no data; with data present but not complete nothing happens.
        if (stateTracker.isAlreadyConfigured()) {
            if (isViewAttached()) {
                getView().showSetupFailed();
            }

        } else if (stateTracker.isComplete()) {
            if (isViewAttached()) {
                getView().showSetupComplete(context);
            }

        } else if (!stateTracker.hasData()) {
            restartDiscoveryTimeout();
        }
    }

    @Override
    public void onStart() {
        // Must be paired with onStop, which removes both registrations.
        WifiNetworkManager.getInstance().addConnectionListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Discovery and the timeout are stopped before the listeners are removed, so no timeout
        // fires after the presenter stops.
        stopDiscovery();
        WifiNetworkManager.getInstance().removeConnectionListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void startOnboarding(OnboardingContext context) {
        // Reset discovery to ensure a clean starting point.
        reset();
        onboardingContext = context;
        stateTracker.updateFrom(onboardingContext);

        // Only the first matching path runs: connect to the access point, else the scan path, else
        // wait for discovery when no data is held. With data present and no other condition,
        // nothing is scheduled.
        if (stateTracker.hasAccessPoint() && !isConnectedToSmartDevice2()) {
            // If we are not yet connected then connect to the AP
            connectToDevice(context.getAccessPointInfo());

        } else if (stateTracker.isAutoSetupAllowed()) {
            scheduleWifiScanTimeout();

        } else if (!stateTracker.hasData()) {
            // Otherwise we can only wait for results
            restartDiscoveryTimeout();

        }
    }

    /**
     * Clear out the current state.
     */
    private void reset() {
        stopDiscovery();
        stateTracker.reset();
    }

    private void scheduleWifiScanTimeout() {
        // Example: a timeout of 30 seconds gives 30000 ms; the scan subtask is queued 2000 ms
        // later, and its result reaches handleFoundDevice, which cancels this timeout.
        long time = TimeUnit.SECONDS.toMillis(timeoutPersistence.getKasaScanWifiTimeout());
        timeoutRunnable.schedule(time);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                taskManager.addSubTask(TaskEnum.CONNECT_TO_NEW_HOST,
                        SubTaskEnum.DISCOVER_APP_WIFI_HOST, "");
            }
        }, 2000);
    }

    /**
     * Schedules the discovery timeout and asks the task manager to connect to the device AP.
     *
     * @param device {@link APInfo} of the device access point
     */
    private void connectToDevice(APInfo device) {
        // Needs non-null access point info; startOnboarding only calls this after hasAccessPoint.
        // Connection progress returns as a CONNECT_TO_AP event, which starts discovery.
        AppLog.debug(TAG, "connectToDeviceWith() - " + device.getBSSID());
        long time = TimeUnit.SECONDS.toMillis(timeoutPersistence.getKasaCloudDiscoveryTimeout());
        timeoutRunnable.schedule(time);
        taskManager.connectToNewHost(device);
    }

    private void startDiscovery() {
        if (discoveryManager != null) {
            // A collector that already has executors is running, so the method returns before
            // starting it again or showing the indicator.
            if (discoveryManager.hasExecutors()) {
                return;
            }

            discoveryManager.start(false);
        }

        // Show discovering indicator when auto setup is not allowed.
        if (isViewAttached() && !stateTracker.isAutoSetupAllowed()) {
            getView().showDiscoveringDevice();
        }
    }

    private void onSetupCompleted(DeviceContext device) {
        AppLog.debug(TAG, "completedSetup() - " + device.getDeviceAddress());

        if (isViewAttached()) {
            // Shows the context rebuilt from the fetched response rather than the one passed to
            // startOnboarding.
            getView().showSetupComplete(onboardingContext);
        }
    }

    private void restartDiscoveryTimeout() {
        long time = TimeUnit.SECONDS.toMillis(timeoutPersistence.getKasaCloudDiscoveryTimeout());
        // Any pending timeout is replaced, so each call gives discovery a full new timeout period.
        timeoutRunnable.schedule(time);

        startDiscovery();
    }

    private void stopDiscovery() {
        // Cancelling here also covers the scan and connect timeouts, since they share the same
        // runnable.
        timeoutRunnable.cancel();

        if (discoveryManager != null) {
            discoveryManager.stop();
        }
    }

    /**
     * Reports the onboarding error reason to analytics.
     */
    private void reportAnalyticsError(String reason) {
        // Analytics receives whatever device data the context currently holds, together with the
        // add device screen type.
        final DeviceContext onboardedDevice = (DeviceContext) onboardingContext.getData();
        AnalyticsUtil.trackOnboardingError(onboardedDevice,
                onboardingContext.getAddDeviceViewType(), reason);
    }

    private OnboardingDeviceCollector createDiscoveryManager() {
        DiscoveryAgentConfig discoveryAgentConfig = new DiscoveryAgentConfig();
        // Discovery uses a local TTL of 2 and a discovery interval of 1000, with a local, non-hub
        // connection type.
        discoveryAgentConfig.setLocalTTL(2);
        discoveryAgentConfig.setLocalDiscoveryInterval(1000);

        DiscoveryAgent discoveryAgent = new CloudDiscoveryAgent(discoveryAgentConfig);
        DiscoveryContext discoveryContext = new DiscoveryContext();
        discoveryContext.setClientConnectionType(ClientConnectionType.LOCAL);
        discoveryContext.setHub(false);
        discoveryAgent.setDiscoveryContext(discoveryContext);

        // The presenter serves as both the onboarding listener and the soft access point listener.
        return new OnboardingDeviceCollector(this, discoveryAgent, this);
    }

    private void handleSubTaskStatus(CredentialEvent event) {
        StatusType status = event.status;
        SubTaskEnum subtask = event.subTask;

        switch (subtask) {
            case CONNECT_TO_AP:
                // Starts discovery once the phone is on the device network or the task reports
                // success; any other status does nothing here, so the pending timeout ends the
                // attempt.
                if (isConnectedToSmartDevice2() || status == StatusType.SUCCESS) {
                    AppLog.debug(TAG,
                            "onboarding: connect finished - connected to AP. start discovery");
                    startDiscovery();
                }
                break;

            case SLEEP:
                // Being on any Wi-Fi network is enough to start discovery after this subtask.
                if (networkMonitor.isConnectedToWifi()) {
                    AppLog.debug(TAG, "onboarding: connected to a network. start discovery");
                    startDiscovery();
                }
                break;

            case TASK_DONE:
                AppLog.debug(TAG, "onboarding: TASK_DONE");
                break;

            default:
                break;
        }
    }
}
