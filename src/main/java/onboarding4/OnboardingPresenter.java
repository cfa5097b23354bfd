/*
 * Runs the last stage of Wi-Fi onboarding for one device: it sends the chosen network credentials
 * through the task manager, starts discovery when a matching credential event arrives, and shows
 * the outcome on an OnboardingStatusView. Either the collector calls onDeviceDiscovered, or
 * timeoutRunnable fires and inspects what the collector already holds. Success stops discovery and
 * timers, saves the devices, shows success and dispatches background tasks. onStart must come
 * before the event so EventBus delivers it, and onAccessPointSelected sets the network that the
 * Wi-Fi checks compare against.
 */
package onboarding4;

import app.config.AppConfig;
import app.core.AppController;
import app.core.WifiNetworkManager;
import app.device.util.DeviceUtils;
import app.discovery.CloudDiscoveryAgent;
import app.discovery.OnboardingDeviceCollector;
import app.notify.CredentialEvent;
import app.notify.Timeouts;

import android.os.Handler;
import android.text.TextUtils;

import com.jaltatia.hellotp.features.onboarding.common.timeoutconfig.OnboardingDiscoveryTimeoutPersistence;
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.DeviceSetupBackgroundTasks;
import com.jaltatia.hellotp.features.setup.OnboardingNetworkChecker;
import com.jaltatia.hellotp.model.TaskManager;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.shared.SubTaskEnum;
import com.jaltatia.hellotp.shared.TaskEnum;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.utils.Utils;
import com.midetec.discovery.DiscoveryAgent;
import com.midetec.discovery.DiscoveryContext;
import com.midetec.iot.UserContext;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.APInfo;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.discovery.ClientConnectionType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.BooleanUtils;

public class OnboardingPresenter extends CoroutinePresenter implements OnboardingView, OnboardingDeviceCollector.OnboardingListener {

    private static final String TAG = "d";
    private AppController appController;
    private AppConfig appConfig;
    /**
     * Built once in the constructor; it reports back through onDeviceDiscovered and keeps the
     * local and remote results that getDiscoveredDevice reads.
     */
    private OnboardingDeviceCollector discoveryRunner;
    private DeviceContext deviceContext;
    private UserContext userContext;
    private Handler handler;
    private DeviceSetupBackgroundTasks backgroundTask;
    private OnboardingNetworkChecker networkChecker;
    private OnboardingDiscoveryTimeoutPersistence timeoutPersistence;
    /**
     * Null until onAccessPointSelected; while null, isConnectedToTargetWifi returns false.
     */
    private AccessPoint accessPoint;
    private TaskManager taskManager;

    public OnboardingPresenter(AppController appController,
                               AppConfig appConfig,
                               DeviceSetupBackgroundTasks deviceSetupBackgroundTasks,
                               DeviceContext deviceContext,
                               UserContext userContext) {
        this.appController = appController;
        this.appConfig = appConfig;
        this.backgroundTask = deviceSetupBackgroundTasks;
        // Ties the background tasks to this presenter's scope before any are dispatched from
        // onDeviceFound.
        backgroundTask.setScope(this);
        this.deviceContext = deviceContext;
        this.userContext = userContext;
        this.taskManager = appController.getTaskManager();
        // A no-argument Handler binds to the calling thread's Looper, so the presenter has to be
        // built on a thread that has one; both runnables run there.
        handler = new Handler();
        // Must follow the deviceContext and userContext assignments, because the discovery context
        // copies both fields when it is built.
        discoveryRunner = createDiscoveryRunner();
        networkChecker = new OnboardingNetworkChecker();
        timeoutPersistence = OnboardingDiscoveryTimeoutPersistence.Companion.getInstance(AppController.getApplication());
    }

    /**
     * Builds a cloud discovery agent limited to local connections, with the onboarding device as
     * its sole parent and its discovery target, not a hub, and wraps it in a collector that calls
     * this presenter back.
     */
    private OnboardingDeviceCollector createDiscoveryRunner() {
        DiscoveryAgentConfig discoveryAgentConfig = new DiscoveryAgentConfig();
        discoveryAgentConfig.setLocalTTL(2);
        discoveryAgentConfig.setLocalDiscoveryInterval(1000);
        discoveryAgentConfig.setRemoteDiscoveryInterval(3000);
        DiscoveryAgent discoveryAgent = new CloudDiscoveryAgent(discoveryAgentConfig);
        DiscoveryContext discoveryContext = new DiscoveryContext();
        discoveryContext.setClientConnectionType(ClientConnectionType.LOCAL);
        List<DeviceContext> parentDevices = new ArrayList<>();
        parentDevices.add(deviceContext);
        discoveryContext.setParentDeviceContexts(parentDevices);
        discoveryContext.setDiscoveryDeviceContext(deviceContext);
        discoveryContext.setUserContext(userContext);
        discoveryContext.setHub(Boolean.FALSE);
        discoveryAgent.setDiscoveryContext(discoveryContext);
        return new OnboardingDeviceCollector(this, discoveryAgent);
    }

    @Override
    public void onDeviceDiscovered(DeviceContext context) {
        AppLog.debug(TAG, "onboarding: new device found");
        onDeviceFound(context);
    }

    /**
     * Order matters: success is tracked first, then onStop halts discovery and cancels both
     * pending runnables so a later timeout cannot replace the success view, then the devices are
     * saved and the view switched.
     */
    private void onDeviceFound(DeviceContext context) {
        AppLog.debug(TAG, "onboarding: discovered device, show success");

        trackDiscoveryResult(context, true);
        app.logging2.AppLog.logDebugTagged(
                "11111111",
                JsonUtils.toJSON(context)
        );

        onStop();
        registerDevices(context);
        finishOnboardingSuccess();

        // Dispatch post onboarding tasks.
        backgroundTask.dispatchByDeviceType(deviceContext);
    }

    /**
     * True returns the collector's local result and false its remote result; callers treat null as
     * nothing found yet.
     */
    private DeviceContext getDiscoveredDevice(boolean ip) {
        if (discoveryRunner == null) return null;

        return ip ? discoveryRunner.getLocalDeviceContext() : discoveryRunner.getRemoteDeviceContext();
    }

    /**
     * True only with an access point chosen and either the Wi-Fi check bypassed or the current
     * SSID equal to the chosen one; a chosen Home with a current Home gives true, an empty current
     * SSID gives false.
     */
    private boolean isConnectedToTargetWifi() {
        if (appController == null) return false;
        String homeSSID = WifiNetworkManager.getInstance().getSsid(AppController.getApplication());
        return accessPoint != null && (
                appController.getAppManager().isWifiCheckBypassed() || (
                        !TextUtils.isEmpty(homeSSID) && homeSSID.equals(accessPoint.getSsid())
                ));
    }

    /**
     * Posted from onEventMainThread and removed in onStop, so a queued start is dropped once
     * onboarding ends.
     */
    private Runnable startDiscoveryRunnable = new Runnable() {
        @Override
        public void run() {
            AppLog.debug(TAG, "onboarding : startDiscoveryIfNotRunning");
            startDiscoveryIfNotRunning();
        }
    };

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            handleDiscoveryTimeout();
        }
    };

    /**
     * Checks run in a fixed order: a device the collector already holds still counts as success,
     * then devices that DeviceUtils.isGoogleOnboarded accepts show the failure view, then a phone
     * off the chosen network is asked to reconnect; only the last branch records a failed
     * discovery.
     */
    private void handleDiscoveryTimeout() {
        if (!isViewAttached()) return;
        // Cameras with a model take the local result, every other device the remote result.
        DeviceContext ipDiscoveredDevice = getDiscoveredDevice(DeviceTypeChecker.isIpCameraWithModel(deviceContext));
        if (ipDiscoveredDevice != null) {
            AppLog.debug(TAG, "onboarding: inTimeOut onFinishSetup, find device");
            onDeviceFound(ipDiscoveredDevice);
        } else if (DeviceUtils.isGoogleOnboarded(deviceContext)) {
            AppLog.debug(TAG, "onboarding: Gss device onboarding failed");
            ((OnboardingStatusView) getView()).showOnboardingFailed();
        } else if (!isConnectedToTargetWifi()) {
            AppLog.debug(TAG, "onboarding: inTimeOut onFinishSetup, showConnectToHomeWifi");
            ((OnboardingStatusView) getView()).showConnectToHomeWifi();
        } else {
            AppLog.debug(TAG, "onboarding: inTimeOut onFinishSetup, showUnableToConnect");
            trackDiscoveryResult(deviceContext, false);
            ((OnboardingStatusView) getView()).showUnableToConnect();
        }
    }

    private void finishOnboardingSuccess() {
        if (!isViewAttached()) return;

        AppLog.debug(TAG, "show onboarding success view");
        ((OnboardingStatusView) getView()).showOnboardingSuccess();
    }

    private void startDiscoveryIfNotRunning() {
        AppLog.debug(TAG, "onboarding: startDiscoveryIfNotRunning");
        // hasExecutors keeps a second run from starting, and the started event is tracked only
        // when discovery actually starts.
        if (discoveryRunner != null && !discoveryRunner.hasExecutors()) {
            trackDiscoveryStarted();
            // start discovery
            discoveryRunner.start(true);
        }
    }

    /**
     * Removing first keeps at most one timeout pending and restarts the window; the persisted
     * value is in seconds, so 90 becomes 90000 milliseconds.
     */
    private void scheduleTimeout() {
        handler.removeCallbacks(timeoutRunnable);
        long duration = TimeUnit.SECONDS.toMillis(timeoutPersistence.getKasaCloudDiscoveryTimeout());
        handler.postDelayed(timeoutRunnable, duration);
    }

    @Override
    public void onStart() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Guarded because onStop also runs from onDeviceFound, so it can run twice; unregistering
        // also stops further credential events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (discoveryRunner != null) {
            discoveryRunner.stop();
        }

        handler.removeCallbacks(timeoutRunnable);
        handler.removeCallbacks(startDiscoveryRunnable);
    }

    /**
     * Starts discovery only if idle, but always restarts the full timeout window.
     */
    @Override
    public void restartDiscovery() {
        startDiscoveryIfNotRunning();
        scheduleTimeout();
    }

    /**
     * EventBus delivers CredentialEvent here on the main thread while the presenter is registered.
     * Only FINISH_QUICK_SETUP_SP is acted on and the status is only logged: discovery is posted
     * when Wi-Fi is connected and either the check is bypassed or networkChecker does not accept
     * the current SSID as supported.
     */
    public void onEventMainThread(CredentialEvent event) {
        TaskEnum taskEnum = event.task;
        SubTaskEnum subTaskEnum = event.subTask;
        StatusType statusType = event.status;
        AppLog.info(TAG, "onboarding: onEventMainThread " + subTaskEnum + ", status: " + statusType);
        switch (taskEnum) {
            case FINISH_QUICK_SETUP_SP:
                if (WifiNetworkManager.getInstance().isConnected(AppController.getApplication()) &&
                        (appController.getAppManager().isWifiCheckBypassed() ||
                                !networkChecker.isSupportedSsid(AppController.getApplication())
                        )) {
                    AppLog.debug(TAG, "onboarding: connected to a network. start discovery");
                    handler.post(startDiscoveryRunnable);
                }
                break;
        }
    }

    @Override
    public void onAccessPointSelected(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
        APInfo apInfo = new APInfo();
        apInfo.setSSID(accessPoint.getSsid());
        apInfo.setPassphrase(accessPoint.getPassword());
        taskManager.finishSpQuickSetup(apInfo, Timeouts.QUICK_SETUP);
        // Scheduled here so the timeout outcome still appears if no credential event ever starts
        // discovery.
        scheduleTimeout();
    }

    /**
     * On the chosen network, a result already held ends onboarding at once; otherwise discovery
     * starts if idle. The later check shows the reconnect prompt only when the app reports being
     * in the foreground, the phone is off the chosen network and a view is attached.
     */
    @Override
    public void onResume() {
        if (isConnectedToTargetWifi()) {
            DeviceContext device = getDiscoveredDevice(DeviceTypeChecker.isIpCameraWithModel(deviceContext));
            if (device != null) {
                AppLog.debug(TAG, "onboarding: onResume, show success");
                onDeviceFound(device);
                return;
            } else {
                AppLog.debug(TAG, "onboarding: onResume, startDiscoveryIfNotRunning");
                startDiscoveryIfNotRunning();
            }
        }
        if (appController.isInForeground()) {
            AppLog.debug(TAG, "onboarding: onResume wasApplicationInBackground");
            if (!isConnectedToTargetWifi() && isViewAttached()) {
                AppLog.debug(TAG, "onboarding: onResume wasApplicationInBackground, showConnectToYourWifiFragment");
                ((OnboardingStatusView) getView()).showConnectToHomeWifi();
            }
        }
    }

    private void trackDiscoveryStarted() {
        AnalyticsTracker.dispatchEvent(AnalyticsEvent.builder()
                .setName("device_discovery")
                .putString("context", "wifi_setup")
                .build());
    }

    /**
     * is_bound is false for a null context and for a null or false isBoundToCloud, since
     * BooleanUtils.isTrue treats null as false.
     */
    private void trackDiscoveryResult(DeviceContext deviceContext, boolean isSuccess) {
        Boolean isBoundToCloud = deviceContext != null && BooleanUtils.isTrue(deviceContext.isBoundToCloud());
        AnalyticsTracker.logEvent(AnalyticsEvent.builder()
                .setName("device_discovery")
                .putString("context", "wifi_setup")
                .putBoolean("is_bound", isBoundToCloud)
                .putBoolean("is_successful", isSuccess)
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build()
        );
    }

    /**
     * The parent saved is the presenter's own deviceContext, after camera credentials are applied
     * to it; only the child list comes from the discovered context, and only when it is a parent
     * with a non-null list.
     */
    public void registerDevices(DeviceContext context) {
        applyCameraCredentials();

        // First register parent device.
        appController.getAppManager().getDiscoveryManager().saveDevice(deviceContext);

        // Then register the child devices of a parent device.
        if (DeviceUtils.isParentDevice(context) && context.getChildDevices() != null) {
            for (DeviceContext childDeviceContext : context.getChildDevices()) {
                appController.getAppManager().getDiscoveryManager().saveDevice(childDeviceContext);
            }
        }

    }

    /**
     * Only IP cameras whose isRemote reads true through Utils.get with default false receive the
     * account email and password; the cast expects a DeviceContextImpl.
     */
    private void applyCameraCredentials() {
        // set username and password
        if ("IOT.IPCAMERA".equals(deviceContext.getDeviceType()) && Utils.get(deviceContext.isRemote(), false)) {
            ((DeviceContextImpl) deviceContext).setUsername(appConfig.getAccountEmail());
            ((DeviceContextImpl) deviceContext).setPassword(appConfig.getAccountPassword());
        }
    }

}
