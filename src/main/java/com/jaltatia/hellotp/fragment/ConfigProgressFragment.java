/*
 * Runs the last stage of device onboarding and reports how it ended. onStart sends the saved
 * network name and passphrase to the quick-setup manager once. Status events then schedule
 * onboarding discovery after 3 seconds, and each discovery start also arms a timeout. A matching
 * local device found either by a discovery event, by onResume or by the timeout leads to
 * completeOnboarding, which runs a firmware check before the success dialog. When the timeout
 * finds no device, the user sees either the connect-to-Wi-Fi screen or the installation-failed
 * dialog. The flags setupFinished, setupStarted and onboardingRequested keep each of these stages
 * from running twice.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.android.ConnectivityMonitor;
import com.jaltatia.hellotp.location.LocationHelper;
import com.jaltatia.hellotp.dialogfragment.ConfigSucceedDialogFragment;
import com.jaltatia.hellotp.dialogfragment.InstallationFailedDialogFragment;
import com.jaltatia.hellotp.discovery.DeviceListType;
import com.jaltatia.hellotp.discovery.DiscoveryRequest;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.FirmwareUpdateCallback;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.FirmwareUpdateStarter;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareActivity;
import com.jaltatia.hellotp.features.setup.quicksetup.QuickSetupHost;
import com.jaltatia.hellotp.model.APInfo;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.shared.DeviceListChangedEvent;
import com.jaltatia.hellotp.shared.DeviceListEvent;
import com.jaltatia.hellotp.shared.DeviceStatusEvent;
import com.jaltatia.hellotp.shared.OnboardingDefaults;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.shared.SubTaskEnum;
import com.jaltatia.hellotp.shared.TaskEnum;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker2;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import com.jaltatia.softapconfig.TPScanResult;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ConfigProgressFragment extends TPFragment {

    private static final String TAG = "ConfigSPProgressFragment";
    private TPScanResult scanResult;
    private String password;
    private DeviceType deviceType;
    /**
     * Created in initState, so onCreateView must run before onPause, stopDiscovery or any status
     * event touches it; it carries both the discovery delay and the onboarding timeout.
     */
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;
    /**
     * Built in the constructor rather than initState, so it exists before any view is created; it
     * is posted 3000 ms after qualifying status events.
     */
    private Runnable discoveryRunnable;
    /**
     * Stays null when the fragment has no arguments; every use passes it through
     * Utils.getIntegerOrDefault with OnboardingDefaults.ONBOARDING_TIMEOUT and hands the result to
     * postDelayed as milliseconds.
     */
    private Integer onboardingTimeout;
    /**
     * Shared guard for onSetupSucceeded, closeSetup and showInstallationFailed: each one checks it
     * and then sets it, so only the first of the three runs.
     */
    private boolean setupFinished = false;
    /**
     * Set once completeOnboarding has started the firmware check for a known device, so repeated
     * discovery events or resumes do not start it again.
     */
    private boolean setupStarted = false;
    /**
     * Set once the credentials have been handed to the setup manager, so later onStart calls do
     * not send them again.
     */
    private boolean onboardingRequested = false;

    private DeviceContext deviceContext;
    private QuickSetupHost setupListener;

    public ConfigProgressFragment() {
        this.discoveryRunnable = new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "onboarding : startDiscoveryIfNotRunning");
                startDiscoveryIfNotRunning();
            }
        };
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof QuickSetupHost) {
            setupListener = (QuickSetupHost) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sp_progress, container, false);
        loadDeviceType();
        initState();
        updateConnectingText(deviceType, v);
        return v;
    }

    @Override
    public void onStart() {
        Logger2.info(TAG, "on start");
        super.onStart();
        EventBus.b().b(this);
        if (!onboardingRequested) {
            onboardingRequested = true;
            startOnboarding();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug(TAG, "onResume");

        // The device counts as found only while the phone is on the network named in scanResult; a
        // hit ends onboarding at once, and the early return keeps the background check below from
        // sending the user away.
        if (isConnectedToSetupAp()) {
            if (isDeviceOnline()) {
                Logger2.debug(TAG, "onboarding: onResume, show success");
                completeOnboarding();
                return;
            } else {
                Logger2.debug(TAG, "onboarding: onResume, startDiscoveryIfNotRunning");
                startDiscoveryIfNotRunning();
            }
        }
        // Once the app returns from the background on any other network, the user is sent back to
        // the connect-to-Wi-Fi step, carrying the same scan result, password and device.
        if (wasApplicationInBackground()) {
            Logger2.debug(TAG, "onboarding: onResume wasApplicationInBackground");
            if (!isConnectedToSetupAp()) {
                Logger2.debug(TAG, "onboarding: onResume wasApplicationInBackground, showConnectToYourWifiFragment");
                showConnectToWifi();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug(TAG, "onPause");
        // Stops discovery and cancels both pending runnables, so no timeout can fire while the
        // fragment is paused; onResume restarts discovery only when the phone is back on the
        // expected network.
        app.getAppManager().getDiscoveryManager().stopDiscovery();
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutHandler.removeCallbacks(discoveryRunnable);
    }

    @Override
    public void onStop() {
        Logger2.debug(TAG, "on stop");
        super.onStop();
        if (EventBus.b().d(this)) {
            EventBus.b().e(this);
        }
    }

    /**
     * With no arguments, scanResult, password and deviceContext all stay null; the device context
     * arrives as JSON and is rebuilt as DeviceContextImpl, which updateDeviceIp later depends on.
     */
    private void initState() {
        if (getArguments() != null) {
            scanResult = (TPScanResult) getArguments().getSerializable("ConfigSPProgressFragment.ARG_SCAN_RESULT");
            password = getArguments().getString("ConfigSPProgressFragment.ARG_PASSWORD");
            deviceContext = Utils.fromJson(getArguments().getString("ConfigSPProgressFragment.ARG_DEVICE_CONTEXT"), DeviceContextImpl.class);
            onboardingTimeout = getArguments().getInt("ConfigProgressFragment.ARG_ONBOARDING_TIME_OUT");
        }
        timeoutHandler = new Handler();

        // The timeout acts only while the fragment's isActive flag is set, so a timeout that fires
        // after the fragment has gone inactive does nothing.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "mTimeoutRunnable");
                if (ConfigProgressFragment.this.isActive) {
                    onOnboardingTimeout();
                }
            }
        };
    }

    private void startOnboarding() {
        // The name and passphrase of the network in scanResult are the ones handed on, so
        // isConnectedToSetupAp later compares the phone's SSID with this same name.
        APInfo apInfo = new APInfo();
        apInfo.setSSID(scanResult.getSSID());
        apInfo.setPassphrase(password);

        Integer timeout = Utils.getIntegerOrDefault(onboardingTimeout, OnboardingDefaults.ONBOARDING_TIMEOUT.intValue());
        app.getQuickSetupManager().finishQuickSetup(apInfo, timeout);
    }

    /**
     * A device is online when the stored context is present in the app manager's device list
     * (getDevices(false)); contains relies on DeviceContext equality. A hit also cancels the
     * pending timeout.
     */
    private boolean isDeviceOnline() {
        List<DeviceContext> localDevices = app.getAppManager().getDevices(false);

        if (deviceContext != null && localDevices.contains(deviceContext)) {
            Logger2.debug(TAG, "onboarding: find active device.");
            timeoutHandler.removeCallbacks(timeoutRunnable);
            return true;
        }

        if (deviceContext != null && localDevices.contains(deviceContext)) {
            Logger2.debug(TAG, "onboarding: find device context.");
            timeoutHandler.removeCallbacks(timeoutRunnable);
            return true;
        }
        return false;
    }

    /**
     * True only for a non-null context whose isLocal flag is true and which equals the stored
     * deviceContext; a null isLocal is passed to getBooleanOrDefault with false as the default.
     */
    private boolean isMatchingLocalDevice(DeviceContext devContext) {

        if (devContext == null) {
            return false;
        }
        final Boolean isLocal = devContext.isLocal();
        if (!Utils.getBooleanOrDefault(isLocal, false)) {
            return false;
        }
        if (devContext.equals(deviceContext)) {
            return true;
        }
        return false;
    }

    private void updateConnectingText(DeviceType deviceType, View v) {
        TextView title = (TextView) v.findViewById(R.id.connecting_title);
        TextView subtitle = (TextView) v.findViewById(R.id.connecting_text);
        // The SMART_SWITCH case has no break: model HS210 gets its own title and message and
        // returns, and every other switch falls through to the generic text with the device type's
        // display name.
        switch (deviceType) {
            case SMART_SWITCH:
                if (deviceContext != null && deviceContext.getModel().equals("HS210")) {
                    title.setText(R.string.almost_done_title_tws);
                    subtitle.setText(R.string.almost_done_message_tws);
                    return;
                }
            default:
                title.setText(R.string.almost_done_title);
                subtitle.setText(String.format(e_(R.string.almost_done_message), deviceType.getDisplayString(getActivity())));
                break;
        }
    }

    private void loadDeviceType() {
        if (setupListener != null) {
            deviceType = setupListener.getDeviceType();
        }
    }

    /**
     * Runs from timeoutRunnable: the device list is checked one last time before failure is
     * declared, and the known local devices are logged first.
     */
    private void onOnboardingTimeout() {
        if (this.isDeviceOnline()) {
            Logger2.debug(TAG, "onboarding: inTimeOut onFinishSetup, find device");
            this.completeOnboarding();
        } else {
            logDiscoveryFailure();
            this.onDiscoveryFailed();
        }
    }

    /**
     * Without a device context there is nothing to check for firmware, so success is shown at
     * once. Otherwise the device leaves discovery and the firmware check's callback decides
     * between the update screen and the success dialog.
     */
    private void completeOnboarding() {

        FirmwareUpdateStarter firmwareUpdateStarter = new FirmwareUpdateStarter(AppConfig.getInstanceFromApp(app));

        if (deviceContext != null) {
            if (setupStarted) {
                return;
            }
            removeFromDiscovery();
            firmwareUpdateStarter.checkForUpdate(deviceContext, firmwareUpdateCallback);
            setupStarted = true;
        } else {
            this.onSetupSucceeded();
        }
    }

    /**
     * Discovery is stopped before anything is shown; the dialog appears only while isActive is
     * set, but tracking, removal from discovery and the reset of the setup flow run either way.
     */
    public void onSetupSucceeded() {
        if (setupFinished) return;
        setupFinished = true;
        stopDiscovery();

        if (isActive) {
            ConfigSucceedDialogFragment successFragment = (ConfigSucceedDialogFragment) getChildFragmentManager()
                    .a("ConfigSPProgressFragment.CONFIG_SUCCEED_DIALOG");
            if (successFragment == null) {
                successFragment = new ConfigSucceedDialogFragment();
                successFragment.g(new Bundle());
                successFragment.a(getChildFragmentManager(), "ConfigSPProgressFragment.CONFIG_SUCCEED_DIALOG");
            }
        }

        trackSetupResult();
        removeFromDiscovery();
        resetSetupFlow();
    }

    private void trackSetupResult() {
        AnalyticsTracker2.trackOnboardingResult(deviceContext, true);
    }

    /**
     * Ends setup by finishing the host activity, if there is one, and shares the setupFinished
     * guard, so it does nothing once success or failure has been shown.
     */
    public void closeSetup() {
        if (setupFinished) return;
        setupFinished = true;
        stopDiscovery();
        if (getActivity() != null) {
            getActivity().finish();
        }
        removeFromDiscovery();
        resetSetupFlow();
    }

    /**
     * A phone that is not on the expected network is sent back to the Wi-Fi step rather than shown
     * a failure; only on the expected network is the failure tracked and the failed dialog shown.
     */
    public void onDiscoveryFailed() {
        if (!isConnectedToSetupAp()) {
            showConnectToWifi();
        } else {
            AnalyticsTracker2.trackOnboardingFailure(deviceContext, (AddDeviceViewType) null, "device_discovery_failed");
            Logger2.info(TAG, "show installation failed");
            showInstallationFailed();
        }
    }

    private void showConnectToWifi() {
        Logger2.info(TAG, "show connect to your wifi fragment");
        Bundle args = new Bundle();
        args.putSerializable("ConnectToYourWifiFragment.ARG_SCAN_RESULT", scanResult);
        args.putString("ConnectToYourWifiFragment.ARG_PASSWORD", password);
        args.putString("ConnectToYourWifiFragment.ARG_DEVICE", Utils.toJson(deviceContext));
        if (setupListener != null) {
            setupListener.showConnectToYourWifi(args);
        }
    }

    /**
     * Only FINISH_QUICK_SETUP_SP events matter. CONNECT_TO_AP schedules discovery when the phone
     * is on the expected network or the status is SUCCESS, SLEEP schedules it when any Wi-Fi is
     * connected, and TASK_DONE always schedules it. Each schedules discoveryRunnable after 3000
     * ms, and startDiscoveryIfNotRunning ignores repeats while discovery runs.
     */
    public void onEventMainThread(DeviceStatusEvent event) {
        TaskEnum taskEnum = event.task;
        SubTaskEnum subTask = event.subTask;
        StatusType status = event.status;
        String deviceMac = event.deviceMac;
        Logger2.info(TAG, "onboarding: onEventMainThread " + subTask + ", status: " + status);

        switch (taskEnum) {
            case FINISH_QUICK_SETUP_SP:
                if (subTask == SubTaskEnum.CONNECT_TO_AP) {
                    if (isConnectedToSetupAp() || status == StatusType.SUCCESS) {
                        Logger2.debug(TAG, "onboarding: connect finished - connected to AP. start discovery");
                        timeoutHandler.postDelayed(discoveryRunnable, 3000L);
                    }
                } else if (subTask == SubTaskEnum.SLEEP) {
                    if (ConnectivityMonitor.getInstance().isWifiConnected(getActivity())) {
                        Logger2.debug(TAG, "onboarding: connected to a network. start discovery");
                        timeoutHandler.postDelayed(discoveryRunnable, 3000L);
                    }
                } else if (subTask == SubTaskEnum.TASK_DONE) {
                    Logger2.debug(TAG, "onboarding: TASK_DONE");
                    timeoutHandler.postDelayed(discoveryRunnable, 3000L);
                }
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(DeviceListChangedEvent event) {
        Logger2.info(TAG, "deviceListChangedEvent: " + event.getEvent() + ", " + event.getDeviceContext().getDeviceAddress()
                + ", deviceType: " + event.getListType());
        DeviceContext deviceAdded = event.getDeviceContext();
        DeviceListEvent deviceListEvent = event.getEvent();
        // Only DEVICE_ADDED and DEVICE_UPDATED on the DISCOVERED list count; a match turns
        // connection-unavailable tracking back on for the stored device and copies the discovered
        // IP before onboarding completes.
        if (event.getListType() == DeviceListType.DISCOVERED) {
            switch (deviceListEvent) {
                case DEVICE_ADDED:
                case DEVICE_UPDATED:
                    if (isMatchingLocalDevice(deviceAdded)) {
                        if (deviceContext != null && deviceContext.getDeviceState() != null) {
                            deviceContext.getDeviceState().setIgnoreConnectionUnavailableTracking(false);
                        }
                        Logger2.debug(TAG, "onboarding: onEventMainThread(DISCOVERED_DEVICE_LIST) find device, connected network: "
                                + ConnectivityMonitor.getInstance().getSsid(getActivity()));
                        updateDeviceIp(deviceAdded);
                        completeOnboarding();
                    }
                    break;
            }
        }
    }

    private void updateDeviceIp(DeviceContext discoveredDevice) {
        if (deviceContext != null) {
            // The cast holds because initState always rebuilds deviceContext as DeviceContextImpl.
            final DeviceContextImpl deviceContextImpl = (DeviceContextImpl) deviceContext;
            deviceContextImpl.setIPAddress(discoveredDevice.getIPAddress());
        }
    }

    private void removeFromDiscovery() {
        if (deviceContext != null) {
            app.getAppManager().getDiscoveryManager().removeDevice(deviceContext);
        }
    }

    private void resetSetupFlow() {
        // Clears both the helper's state and its stored values through edit().clear().apply(),
        // whether setup ended in success or in closeSetup.
        LocationHelper locationHelper = app.getLocationModule().getLocationHelper();
        locationHelper.reset();
        locationHelper.edit().clear().apply();
    }

    /**
     * True only when Wi-Fi is connected, the SSID is non-empty, scanResult exists and the SSID
     * equals scanResult's name; a detached fragment always gives false.
     */
    private boolean isConnectedToSetupAp() {
        FragmentActivity activity = getActivity();
        if (activity == null) return false;
        String ssid = ConnectivityMonitor.getInstance().getSsid(getActivity());
        return ConnectivityMonitor.getInstance().isWifiConnected(getActivity())
                && !TextUtils.isEmpty(ssid)
                && scanResult != null
                && ssid.equals(scanResult.getSSID());
    }

    private void startDiscoveryIfNotRunning() {
        Logger2.debug(TAG, "onboarding: startDiscoveryIfNotRunning");
        if (!app.getAppManager().getDiscoveryManager().isDiscoveryRunning()) {
            Logger2.debug(TAG, "onboarding: ConfigProgress start discovery");
            Integer timeout = Utils.getIntegerOrDefault(onboardingTimeout, OnboardingDefaults.ONBOARDING_TIMEOUT.intValue());
            // The timeout is armed only when discovery actually starts; with a timeout of 60000,
            // the runnable would fire 60 seconds after this call unless isDeviceOnline, onPause or
            // stopDiscovery cancels it.
            timeoutHandler.postDelayed(timeoutRunnable, timeout);
            DiscoveryRequest request = new DiscoveryRequest();
            request.setOnboarding(true);
            app.getAppManager().getDiscoveryManager().startDiscovery(request);
        } else {
            Logger2.debug(TAG, "onboarding: discovery already running");
        }
    }

    public void showInstallationFailed() {
        // Shares the setupFinished guard; the failure result is tracked only when the user
        // dismisses the dialog, not when it is shown.
        if (setupFinished) return;
        setupFinished = true;
        stopDiscovery();

        Bundle args = new Bundle();
        args.putString("InstallationFailedDialogFragment.ARG_TEXT_TOP", e_(R.string.installation_failed_text));
        args.putString("InstallationFailedDialogFragment.ARG_TEXT_BOTTOM",
                String.format(e_(R.string.installation_failed_sub_text), deviceType.getDisplayString(getActivity())));

        InstallationFailedDialogFragment installationFailedDialogFragment = new InstallationFailedDialogFragment();
        installationFailedDialogFragment.setListener(new InstallationFailedDialogFragment.Listener() {
            @Override
            public void onDismissed() {
                AnalyticsTracker2.trackOnboardingResult(deviceContext, false);
            }
        });

        installationFailedDialogFragment.g(args);
        installationFailedDialogFragment.a(getActivity().p(), "ConfigProgressFragment.TAG_CONFIG_FAIL_DIALOG");
    }

    private void stopDiscovery() {
        Logger2.debug(TAG, "stopDiscovery");
        timeoutHandler.removeCallbacks(discoveryRunnable);
        timeoutHandler.removeCallbacks(timeoutRunnable);
        app.getAppManager().getDiscoveryManager().stopDiscovery();
        if (EventBus.b().d(this)) {
            EventBus.b().e(this);
        }
    }

    @Override
    public String getScreenName() {
        return "ConfigSPProgressFragment";
    }

    /**
     * Logs the stored device as JSON, then either the current SSID when no local devices are known
     * or one line for each known device, with its MAC and model only when they are non-empty.
     */
    private void logDiscoveryFailure() {
        int i = 0;
        AppManager mgr = app.getAppManager();
        List<DeviceContext> localDevices = mgr.getDevices(false);
        if (deviceContext != null) {
            Logger2.debug(TAG, "mDeviceContext: " + Utils.toJson(deviceContext));
        }
        if (localDevices.size() == 0) {
            Logger2.debug(TAG, "Discovery failure: Discovered 0 local device");
            Logger2.debug(TAG, "Connected to network: " + ConnectivityMonitor.getInstance().getSsid(getActivity()));
        } else {
            while (i < localDevices.size()) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Discovery failure: Discovered local devices: ");
                if (!TextUtils.isEmpty(localDevices.get(i).getDeviceAddress())) {
                    sb2.append(" device mac:" + localDevices.get(i).getDeviceAddress());
                }
                if (!TextUtils.isEmpty(localDevices.get(i).getModel())) {
                    sb2.append(" device model: " + localDevices.get(i).getModel());
                }
                Logger2.debug(TAG, sb2.toString());
                i++;
            }
        }
    }

    /**
     * onUpdateAvailable stops discovery and opens the post-setup firmware screen only while the
     * fragment is active and attached, without setting setupFinished; onNoUpdateRequired goes
     * straight to the success dialog.
     */
    FirmwareUpdateCallback firmwareUpdateCallback = new FirmwareUpdateCallback() {
        @Override
        public void onUpdateAvailable(){
            if (ConfigProgressFragment.this.isActive && getActivity() != null) {
                stopDiscovery();
                final FragmentActivity activity = getActivity();
                PostSetupFirmwareActivity.start(activity, deviceContext);
            }
        }

        @Override
        public void onNoUpdateRequired() {
            onSetupSucceeded();
        }
    };
}
