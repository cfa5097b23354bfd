/*
 * Joins the phone to a device's own Wi-Fi during onboarding, accepts a matching device, and asks
 * it for more details. The view calls showProgress to subscribe to Wi-Fi status and EventBus
 * credential events, then navigateToNetworkSelection. That call either requests a connection to
 * the target access point, schedules a Wi-Fi scan, starts local discovery, or does nothing, and
 * each path it starts is guarded by one shared timeout. Sub-task events and collector callbacks
 * lead to handleDeviceDiscovered, which filters devices before runPostConnectionTasks. The
 * OnboardingState and OnboardingContext fields are shared by every path and pick the branch, and
 * failures and timeouts end in retryConnection, which tells the view to retry.
 */
package com.jaltatia.hellotp.features.onboarding.softap.connecting;

import android.os.Handler;
import android.text.TextUtils;

import onboarding4.DeviceTypeChecker;
import app.device.util.DeviceUtils;
import app.discovery.CloudDiscoveryAgent;
import app.discovery.OnboardingDeviceCollector;
import de.greenrobot.event.EventBus;
import app.notify.CredentialEvent;
import app.ixvafen.dimmer.DeviceVersion;
import app.core.MessageListener;
import app.core.WifiNetworkManager;
import app.onboarding5.OnboardingInfoFetcher;
import app.onboarding5.OnboardingState;
import app.onboarding5.OnboardingStepView;
import app.onboarding5.OnboardingView;
import app.setup.wifi.WifiApMatcher;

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

import org.apache.commons.lang.BooleanUtils;

/**
 * This Presenter is responsible for connecting the phone to the appropriate device Wi-Fi signal. After the device
 * signal is connected to, it runs post-connection tasks to fetch more data about the device.
 */
public class ConnectingPresenter extends WeakViewPresenter implements OnboardingView,
                                                                      MessageListener,
                                                                      OnboardingDeviceCollector.OnboardingListener,
                                                                      OnboardingDeviceCollector.SoftApListener {

    private final static String TAG = "a";
    private final TaskManager taskManager;
    private final AppManager appManager;
    private final WifiApMatcher wifiApMatcher;
    private final OnboardingInfoFetcher infoFetcher;
    private final Handler handler;
    /**
     * One instance is reused for every timeout, and schedule removes any pending post of it first,
     * so at most one timeout is pending on the handler at a time.
     */
    private TimeoutRunnable timeoutRunnable;
    /**
     * Stays null until navigateToNetworkSelection stores it, and matchesDeviceType,
     * isConnectedToSmartDevice and trackError read it without a null check.
     */
    private OnboardingContext onboardingContext;
    /**
     * Flags refreshed through updateFrom that pick the branch in navigateToNetworkSelection,
     * navigateToDeviceSetup and the timeout handler.
     */
    private OnboardingState state;
    private OnboardingDeviceCollector deviceCollector;
    private OnboardingDiscoveryTimeoutPersistence timeoutPersistence;

    ConnectingPresenter(TaskManager taskManager,
            AppManager appManager,
            WifiApMatcher wifiApMatcher,
            OnboardingInfoFetcher infoFetcher,
            Handler handler,
            OnboardingDiscoveryTimeoutPersistence timeoutPersistence) {
        this.taskManager = taskManager;
        this.appManager = appManager;
        this.wifiApMatcher = wifiApMatcher;
        this.infoFetcher = infoFetcher;
        this.handler = handler;
        this.timeoutRunnable = new TimeoutRunnable();
        this.state = new OnboardingState();
        // The collector is built once per presenter and reused, and it is started and stopped many
        // times over its life.
        this.deviceCollector = createDeviceCollector();
        this.timeoutPersistence = timeoutPersistence;
    }

    /**
     * Runs only after the info fetch succeeds and passes the context, now updated with the fetched
     * data, to the view.
     */
    private void completedSetup(DeviceContext deviceContext) {
        AppLog.debug(TAG, "completedSetup() - " + deviceContext.getDeviceAddress());
        // notify the view that post connection tasks have completed
        if (isViewAttached()) {
            ((OnboardingStepView) getView()).showDeviceInfo(onboardingContext);
        }
    }

    private void connectToDevice(APInfo accessPointInfo) {
        AppLog.debug(TAG, "connectToDeviceWith() - " + accessPointInfo.getBSSID());
        // The timeout setting is in seconds, so a setting of 30 schedules the timeout 30000 ms
        // out.
        long ms = TimeUnit.SECONDS.toMillis(timeoutPersistence.getKasaCloudDiscoveryTimeout());
        timeoutRunnable.schedule(ms);
        // The timeout is scheduled before the connect request, so a connection that never reports
        // back still ends in retryConnection.
        taskManager.connectToNewHost(accessPointInfo);
    }

    private OnboardingDeviceCollector createDeviceCollector() {
        final DiscoveryAgentConfig discoveryAgentConfig = new DiscoveryAgentConfig();
        // The agent polls locally every 1000 ms with a TTL of 2 and is limited to local client
        // connections.
        discoveryAgentConfig.setLocalTTL(2);
        discoveryAgentConfig.setLocalDiscoveryInterval(1000);
        DiscoveryAgent discoveryAgent = new CloudDiscoveryAgent(discoveryAgentConfig);
        DiscoveryContext discoveryContext = new DiscoveryContext();
        discoveryContext.setClientConnectionType(ClientConnectionType.LOCAL);
        discoveryContext.setHub(Boolean.FALSE); // Leaving out hubs
        discoveryAgent.setDiscoveryContext(discoveryContext);
        // This presenter is passed as both listeners, so devices arrive at onDeviceDiscovered and
        // onSoftApDeviceCollected.
        return new OnboardingDeviceCollector(this, discoveryAgent, this);
    }

    /**
     * Compares against the type picked for this onboarding run, so onboardingContext must already
     * be set.
     */
    private boolean matchesDeviceType(DeviceContext data) {
        // Check that this data object's device type matches the device type currently in onboarding
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(data);
        DeviceType expectedDeviceType = onboardingContext.getAddDeviceViewType().getDeviceType();
        return (deviceType.equals(expectedDeviceType));
    }

    /**
     * Status matching ignores case, so "CONNECTED" counts too. Because && short-circuits, any
     * other status, or a state without an access point, returns false without checking the SSID.
     */
    private boolean didNetworkSwitchErroneously(String status) {
        boolean didNetworkSwitchErroneously = false;
        // Connected to some network while an access point is set, but not to the device's one
        if ( ("Connected".equalsIgnoreCase(status)
                || "Obtaining IP Address".equalsIgnoreCase(status)) && state.hasAccessPoint() && !isConnectedToSmartDevice()) {
            didNetworkSwitchErroneously = true;
        }

        if (didNetworkSwitchErroneously) {
            AppLog.trace(TAG, "didNetworkSwitchErroneously() - true");
        }
        return didNetworkSwitchErroneously;
    }

    /**
     * Marking the state as already configured makes a later navigateToDeviceSetup, such as the one
     * on resume, go straight to onRetry. It also stops the timeout and the collector, so no stale
     * discovery result arrives after the retry.
     */
    private void retryConnection() {
        state.markAlreadyConfigured();
        cancelTimeout();

        if (isViewAttached()) {
            ((OnboardingStepView) getView()).onRetry();
        }
    }

    private void handleSuccess() {
        cancelTimeout();

        if (isViewAttached()) {
            ((OnboardingStepView) getView()).showSuccess();
        }
    }

    /**
     * Uses the same acceptance checks as handleDeviceDiscovered and also needs TPAP info and an
     * attached view. It only switches the view to the pairing message and neither stores the
     * device nor runs post-connection tasks.
     */
    private void maybeShowPairing(DeviceContext deviceContext) {
        if (deviceContext != null) {
            String bssid = deviceContext.getDeviceAddress();
            boolean isDeviceOnline = BooleanUtils.isTrue(deviceContext.isLocal());
            boolean isMatchingMacAddress = wifiApMatcher.isMatchingMacAddress2(bssid);
            boolean isCorrectType = matchesDeviceType(deviceContext);

            // && binds tighter than ||, so the address part reads as "MAC matches, or bssid is
            // non-empty while Wi-Fi scanning is restricted". With scanning restricted, any
            // non-empty address passes that part.
            if ((isMatchingMacAddress || !TextUtils.isEmpty(bssid) && appManager.isWifiScanRestricted()) && isCorrectType
                    && DeviceTypeChecker.hasDefaultIpAddress(deviceContext) && isDeviceOnline
                    && deviceContext.getTpapInfo() != null && isViewAttached()) {
                ((OnboardingStepView) getView()).showPairing();
            }
        }
    }

    /**
     * Starts discovery once a connect or sleep sub-task shows the phone is on a network. The
     * switch has no default, so unlisted sub-tasks do nothing, and a null sub-task would throw
     * when the enum is switched on.
     */
    private void handleSubTaskResult(CredentialEvent event) {
        StatusType statusType = event.status;
        SubTaskEnum subTaskEnum = event.subTask;
        switch (subTaskEnum) {
            case CONNECT_TO_AP:
                // Check to see if we're connected to a real AP yet
                if (isConnectedToSmartDevice() || statusType == StatusType.SUCCESS) {
                    AppLog.debug(TAG, "onboarding: connect finished - connected to AP. start discovery");
                    startDiscoveryIfIdle();
                }
                break;

            case SLEEP:
                // Check to see if we connected to a network after a delay
                if (wifiApMatcher.isConnectedToWifi()) {
                    AppLog.debug(TAG, "onboarding: connected to a network. start discovery");
                    startDiscoveryIfIdle();
                }
                break;
            case TASK_DONE:
                AppLog.debug(TAG, "onboarding: TASK_DONE");
                break;
        }
    }

    /**
     * Accepts a device only if it is locally reachable, its address qualifies, its type matches
     * the run and it has the default IP. An accepted device is then sent to the update screen, the
     * hardware error, or setup.
     */
    private void handleDeviceDiscovered(DeviceContext deviceContext) {
        // Check for invalid Devices with respect to the current(ongoing/discovered) access point.
        String bssid = deviceContext.getDeviceAddress();
        boolean isDeviceOnline = BooleanUtils.isTrue(deviceContext.isLocal());
        boolean isMatchingMacAddress = wifiApMatcher.isMatchingMacAddress2(bssid);
        boolean isCorrectType = matchesDeviceType(deviceContext);

        AppLog.debug(TAG, "handleDiscovering() -  device = " + deviceContext.getDeviceId()
                + " deviceAddress = " + deviceContext.getDeviceAddress()
                + " isLocalOnline = " + isDeviceOnline
                + " isMatchingMacAddress = " + isMatchingMacAddress
                + " isCorrectDeviceType = " + isCorrectType);

        if (isDeviceOnline && (isMatchingMacAddress || !TextUtils.isEmpty(bssid) && appManager.isWifiScanRestricted())
                && isCorrectType && DeviceTypeChecker.hasDefaultIpAddress(deviceContext)) {
            AppLog.debug(TAG, "Device Discovered = " + deviceContext.getDeviceAddress());

            // Devices of type "IOT.IPCAMERA" skip the upgrade check. This branch also needs an
            // attached view, and without one the code falls through to the steps below.
            if (!"IOT.IPCAMERA".equals(deviceContext.getDeviceType()) && DeviceFactory.checkNeedUpgrade
                    (deviceContext) && isViewAttached()) {
                // hideProgress stops the timeout and the collector and unsubscribes from Wi-Fi
                // status and EventBus, so no further events reach this presenter after a device is
                // accepted.
                hideProgress();
                // App is not supported
                ((OnboardingStepView) getView()).showNeedUpdateApp();
                return;
            }
            hideProgress();
            // Devices that pass isKs230InCheck get an error showing their hardware version instead
            // of setup. When that version is present, it is stored in the DeviceVersion singleton
            // first.
            if (DeviceUtils.isKs230InCheck(deviceContext)) {
                if (isViewAttached()) {
                    if (deviceContext.getHardwareVersion() != null) {
                        DeviceVersion.getInstance().setVersion(deviceContext.getHardwareVersion());
                    }
                    ((OnboardingStepView) getView()).showErrorMessage(deviceContext.getHardwareVersion());
                }
            } else {
                // The alias and default credentials are set on the device context before it is
                // stored, so the stored data and the info fetch both see them.
                applyDefaultAlias(deviceContext);
                DeviceUtils.setDefaultCredentials(deviceContext);

                // Rebuilds the context from the previous one with this device as its data, then
                // refreshes state so flags such as hasData reflect it.
                onboardingContext = new OnboardingContextImpl.Builder(onboardingContext)
                        .setData(deviceContext)
                        .build();
                state.updateFrom(onboardingContext);
                if (deviceContext.getTpapInfo() != null && isViewAttached()) {
                    ((OnboardingStepView) getView()).showPairing();
                }

                // Runs even after showPairing, because the pairing call only changes the view's
                // title and artwork.
                runPostConnectionTasks(deviceContext);
            }
            return;
        }
        // Reached by any rejected device, whichever check failed, not only by an address mismatch.
        AppLog.trace(TAG, "mac address not match: found device = " + deviceContext.getDeviceAddress());
    }

    /**
     * Handles the result of the scan sub-task: it cancels the timeout, marks the state for manual
     * setup, and asks the app manager for matching access points. No match tracks an error and
     * retries. One or more matches sends the view to showScanFailed.
     */
    private void handleFoundDevices() {
        // Only the timeout is cancelled here. The collector is left running.
        timeoutRunnable.cancel();
        state.markNeedsManualSetup();

        DeviceType deviceType = onboardingContext.getAddDeviceViewType().getDeviceType();
        List foundDevice = appManager.findMatchingAps(deviceType, onboardingContext.getModel());

        final long currentTimeMillis = System.currentTimeMillis();
        AppLog.warn(TAG, "FFS found wifi: " + currentTimeMillis);
        if (foundDevice.isEmpty()) {
            AppLog.debug(TAG, "handleFoundDevice: no device found");
            trackError("device_scan_not_found");
            retryConnection();
        } else {
            AppLog.debug(TAG, "handleFoundDevice: >1 device found");

            if (isViewAttached()) {
                ((OnboardingStepView) getView()).showScanFailed();
            }
        }
    }

    /**
     * Passes only if the phone is on the target SSID and the setup network is ready, and it reads
     * onboardingContext without a null check.
     */
    private boolean isConnectedToSmartDevice() {
        APInfo accessPointInfo = onboardingContext.getAccessPointInfo();
        String targetSsid;
        if (accessPointInfo != null) {
            // The access point's SSID is compared. An empty string is used when there is no access
            // point.
            targetSsid = accessPointInfo.getSSID();
        } else {
            targetSsid = "";
        }
        AppLog.debug(TAG, "isConnectedToSmartDevice() " + targetSsid);
        return wifiApMatcher.isConnectedToSsid(targetSsid) && wifiApMatcher.isSetupNetworkReady();
    }

    /**
     * Fetches onboarding info from the device through a response handler. On success, the
     * response's context replaces the current one and setup completes. Both error callbacks record
     * a device API failure and retry.
     */
    private void runPostConnectionTasks(final DeviceContext deviceContext) {
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder().setCheckStatus(Boolean.FALSE)
                .setDeviceContext(deviceContext)
                .build();
        infoFetcher.fetchOnboardingInfo(onboardingContext, deviceContext, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                AppLog.debug(TAG, "Completed performing post connection tasks");

                // The response data must be an OnboardingContext, and any other type throws on
                // this cast. Rebuilding it gives a new instance before state is refreshed from it.
                OnboardingContext updatedContext = (OnboardingContext) response.getData();
                onboardingContext = new OnboardingContextImpl.Builder(updatedContext).build();
                state.updateFrom(onboardingContext);

                completedSetup(deviceContext);
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(TAG, "Failed to perform post connection tasks");
                AppLog.warn(TAG, AppLog.getStackTraceString(iotResponse.getException()));
                trackError("device_api_failure");
                retryConnection();
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "Failed to perform post connection tasks");
                trackError("device_api_failure");
                retryConnection();
            }
        });
    }

    /**
     * Only class A devices that report being user configured get the default name. The cast means
     * such a context must be a DeviceContextImpl.
     */
    private void applyDefaultAlias(DeviceContext deviceContext) {
        if (DeviceUtils.isClassADevice(deviceContext)) {
            if (DeviceUtils.isUserConfigured(deviceContext)) {
                String defaultAlias = DeviceNameUtils.defaultDeviceName(deviceContext);
                ((DeviceContextImpl) deviceContext).setDeviceAlias(defaultAlias);
            }
        }
    }

    /**
     * Starts the scan timeout, then 2000 ms later requests the Wi-Fi host discovery sub-task,
     * whose event reaches handleFoundDevices through onEventMainThread. cancelTimeout removes only
     * the timeout runnable and not this delayed request.
     */
    private void scheduleWifiScanTimeout() {
        long ms = TimeUnit.SECONDS.toMillis(timeoutPersistence.getKasaScanWifiTimeout());
        timeoutRunnable.schedule(ms);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // trigger device scan request to match any of the smartDevice Access point present.
                taskManager.addSubTask(TaskEnum.CONNECT_TO_NEW_HOST, SubTaskEnum.DISCOVER_APP_WIFI_HOST, "");
            }
        }, 2000);
    }

    /**
     * Starting only when the collector has no executors keeps repeated connect or sleep events
     * from starting discovery twice.
     */
    private void startDiscoveryIfIdle() {
        if (deviceCollector != null) {
            boolean isDiscoveryIdle = !deviceCollector.hasExecutors();
            if (isDiscoveryIdle) {
                deviceCollector.start(false);
            }
        }
    }

    private void scheduleCloudDiscoveryTimeout() {
        long ms = TimeUnit.SECONDS.toMillis(timeoutPersistence.getKasaCloudDiscoveryTimeout());
        timeoutRunnable.schedule(ms);
        startDiscoveryIfIdle();
    }

    /**
     * Called by retry, reset and hideProgress, and it stops both the pending timeout and
     * discovery.
     */
    private void cancelTimeout() {
        timeoutRunnable.cancel();
        if (deviceCollector != null) {
            deviceCollector.stop();
        }
    }

    /**
     * The context's data is cast to DeviceContext, so it must be that type or null.
     */
    private void trackError(String errorType) {
        AnalyticsUtil.trackOnboardingError((DeviceContext) onboardingContext.getData(),
                onboardingContext.getAddDeviceViewType(), errorType);
    }

    /**
     * Clears the timeout, discovery and state flags so that a new navigateToNetworkSelection
     * starts from scratch.
     */
    private void reset() {
        cancelTimeout();
        state.reset();
    }

    /*
     * region EventBus
     */

    public void onEventMainThread(CredentialEvent event) {
        // EventBus delivers this on the main thread only between showProgress and hideProgress.
        // Only CONNECT_TO_NEW_HOST events are handled: its scan sub-task goes to
        // handleFoundDevices and all other sub-tasks go to handleSubTaskResult.
        TaskEnum task = event.task;
        SubTaskEnum subtask = event.subTask;
        AppLog.debug(TAG, "onEventMainThread: task =  subtask = " + subtask);
        switch (task) {
            case CONNECT_TO_NEW_HOST:
                if (subtask == SubTaskEnum.DISCOVER_APP_WIFI_HOST) {
                    handleFoundDevices();
                } else {
                    handleSubTaskResult(event);
                }
        }
    }

    //endregion EventBus

    @Override
    public void onReceive(String status) {
        AppLog.debug(TAG, "onWifiStatusChanged status = " + status);

        // Any unexpected switch to another network ends the attempt with a retry.
        if (didNetworkSwitchErroneously(status)) {
            retryConnection();
        }
    }

    @Override
    public void onDeviceDiscovered(DeviceContext deviceContext) {
        // Devices are handled when an access point is targeted or when auto setup is not allowed.
        // With auto setup allowed and no access point, discoveries are ignored and the scan result
        // decides instead.
        if (state.hasAccessPoint() || !state.isAutoSetupAllowed()) {
            handleDeviceDiscovered(deviceContext);
        }
    }

    @Override
    public void onSoftApDeviceCollected(DeviceContext deviceContext) {
        if (state.hasAccessPoint()) {
            maybeShowPairing(deviceContext);
        }
    }

    @Override
    public void navigateToDeviceSetup(OnboardingContext onboardingContext) {
        // Checks run in this order: an earlier retry takes priority over completion, and discovery
        // restarts only when the state has no device data. In any other case nothing happens.
        this.state.updateFrom(onboardingContext);

        if (state.isAlreadyConfigured()) {
            if (isViewAttached()) {
                ((OnboardingStepView) getView()).onRetry();
            }
        } else if (state.isComplete()) {
            if (isViewAttached()) {
                ((OnboardingStepView) getView()).showDeviceInfo(onboardingContext);
            }
        } else if (!state.hasData()) {
            scheduleCloudDiscoveryTimeout();
        }
    }

    @Override
    public void onFailure(String result) {
        AppLog.debug(TAG, "onWifiConnectError message = " + result);
        // Every failure message is treated the same way: it is tracked as not connected to the
        // device Wi-Fi and then retried.
        trackError("not_connected_to_device_wifi");
        retryConnection();
    }

    @Override
    public void showProgress() {
        // Must run before navigateToNetworkSelection so that results of the connect and scan
        // requests are received.
        WifiNetworkManager.getInstance().addConnectionListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void hideProgress() {
        // Also cancels the timeout and discovery, so after this call no timer or event reaches the
        // presenter.
        cancelTimeout();
        WifiNetworkManager.getInstance().removeConnectionListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void navigateToNetworkSelection(OnboardingContext onboardingContext) {
        // Reset runs first so that flags and timers from an earlier attempt don't carry over.
        reset();
        this.onboardingContext = onboardingContext;
        state.updateFrom(onboardingContext);

        // Example: when an access point is set and the phone is on another SSID, the code
        // connects. With no access point and auto setup allowed, it scans. With neither and no
        // data yet, it starts discovery.
        if (state.hasAccessPoint() && !isConnectedToSmartDevice()) {
            connectToDevice(onboardingContext.getAccessPointInfo());
        } else if (state.isAutoSetupAllowed()) {
            scheduleWifiScanTimeout();
        } else if (!state.hasData()) {
            scheduleCloudDiscoveryTimeout();
        }
    }

    /**
     * A Runnable (Timer) that ends the current operation after a certain amount of time.
     */
    private class TimeoutRunnable implements Runnable {
        void schedule(long ms) {
            // Removing first means rescheduling replaces the pending timeout instead of adding a
            // second one.
            handler.removeCallbacks(this);
            handler.postDelayed(this, ms);
        }

        void cancel() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            AppLog.warn(TAG, "TimeoutRunnable(): Operation timed out!");
            // The tracked reason follows the same branch order as navigateToNetworkSelection, and
            // every branch ends in retryConnection.
            if (state.hasAccessPoint() && !isConnectedToSmartDevice()) {
                AppLog.warn(TAG, "TimeoutRunnable() Reason: Not Connected to Device WiFi");
                trackError("not_connected_to_device_wifi");
            } else if (state.isAutoSetupAllowed()) {
                AppLog.warn(TAG, "TimeoutRunnable() Reason: Device Scan not Found");
                trackError("device_scan_not_found");
            } else if (!state.hasData()) {
                AppLog.warn(TAG, "TimeoutRunnable() Reason: Device Discovery Failed");
                trackError("device_discovery_failed");
            } else {
                AppLog.warn(TAG, "TimeoutRunnable() Reason: Unknown");
            }
            retryConnection();
        }
    }
}
