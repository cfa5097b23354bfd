/*
 * Runs the last stage of camera quick setup. It asks the application's task manager to join the
 * camera to the chosen Wi-Fi network, then watches progress events and device-list changes until
 * it finds the camera again, and shows either a success screen or a failure dialog. onStart sends
 * the onboarding request. Progress events and onResume call startDiscovery, which starts a
 * timeout; when the timeout fires, the discovered-device lists are searched, cloud first and then
 * local. The resultShown flag means each fragment instance shows at most one success screen or
 * failure dialog.
 */
package com.jaltatia.hellotp.features.setup.camera;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.a_2;
import com.jaltatia.hellotp.analytics.AnalyticsEvent;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.android.WifiConnectionHelper;
import com.jaltatia.hellotp.dialogfragment.InstallationFailedDialogFragment;
import com.jaltatia.hellotp.discovery.DeviceListType;
import com.jaltatia.hellotp.discovery.DiscoverySettings;
import com.jaltatia.hellotp.location.LocationServicesProvider;
import com.jaltatia.hellotp.features.activitycenter.setting.ActivityCenterSettings;
import com.jaltatia.hellotp.features.media.snapshotpreview.SnapshotDependencyInjector;
import com.jaltatia.hellotp.features.setup.camera.contract.KCConfigPresenter;
import com.jaltatia.hellotp.features.setup.camera.contract.KCConfigView;
import com.jaltatia.hellotp.features.setup.quicksetup.QuickSetupHost;
import com.jaltatia.hellotp.model.APInfo;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.shared.DeviceListChangedEvent;
import com.jaltatia.hellotp.shared.DeviceListEvent;
import com.jaltatia.hellotp.shared.ProgressEvent;
import com.jaltatia.hellotp.shared.SetupConstants;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.shared.SubTaskEnum;
import com.jaltatia.hellotp.shared.TaskEnum;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import app.device.util.AppIotUtils;
import app.config.AppConfig;
import com.jaltatia.softapconfig.TPScanResult;
import com.midetec.common.utils.Utils;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;

public class KCConfigProgressFragment extends AbstractMvpFragment implements KCConfigView {
    private static final String TAG = "KCConfigProgressFragment";

    /**
     * Tag used to find an existing success fragment, so a second replace transaction is not
     * committed.
     */
    private static final String TAG_CONFIG_KC_SUCCEED_DIALOG =
            TAG + ".TAG_CONFIG_KC_SUCCEED_DIALOG";
    private static final String TAG_CONFIG_KC_FAIL_DIALOG =
            TAG + ".TAG_CONFIG_KC_FAIL_DIALOG";

    /**
     * Argument keys read by readArguments; ARG_IS_FW_AVAILABLE is also read back by
     * KCConfigSuccessFragment when its button is clicked.
     */
    public static final String ARG_SCAN_RESULT = TAG + ".ARG_SCAN_RESULT";
    public static final String ARG_PASSWORD = TAG + ".ARG_PASSWORD";
    public static final String ARG_DEVICE_CONTEXT = TAG + ".ARG_DEVICE_CONTEXT";
    public static final String ARG_IS_FW_AVAILABLE = TAG + ".ARG_IS_FW_AVAILABLE";

    public static final String ARG_ENABLE_NOTIFICATION = TAG + ".ARG_ENABLE_NOTIFICATION";
    /**
     * The value stored under this key is used twice: as the onboarding timeout and as the
     * discovery timeout in milliseconds.
     */
    public static final String ARG_ONBOARDING_TIME_OUT = TAG + ".ARG_ONBOARDING_TIME_OUT";

    private QuickSetupHost quickSetupHost;

    private Handler handler;

    /**
     * Created in readArguments and posted by startDiscovery. It is removed in onStop and again
     * when tryAcceptDevice accepts a device, so it fires only if nothing matched in time.
     */
    private Runnable timeoutRunnable;

    /**
     * The camera being set up, parsed from the JSON argument. Discovered devices are compared with
     * it using equals, and saveDiscoveredDevice writes the found IP and credentials into it.
     */
    private DeviceContext device;

    private DeviceType deviceType;

    private TPScanResult scanResult;

    private String password;

    private boolean notificationEnabled;

    /**
     * Stays null when there are no arguments. When the key is missing, Bundle.getInt gives 0, not
     * null, so Utils.toInteger receives 0 rather than null.
     */
    private Integer onboardingTimeOut;
    /**
     * Set by the first call to showInstallSuccess, showServerFailedDialog or
     * showInstallationFailedDialog; after that, all three return without doing anything.
     */
    private boolean resultShown = false;

    @Override
    public a_2 a() {
        return buildPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sp_progress, container, false);
        // deviceType must be loaded before setConnectingText formats the text with its display
        // name. It comes from the host that onAttach stored, and onAttach runs before
        // onCreateView.
        loadDeviceType();
        setConnectingText(deviceType, rootView);
        // Also creates the handler and timeoutRunnable, which onStart and onStop rely on later in
        // the lifecycle.
        readArguments();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Only a QuickSetupHost activity supplies the device type and the connect-to-Wi-Fi screen;
        // with any other activity, quickSetupHost stays null.
        if (activity instanceof QuickSetupHost) {
            quickSetupHost = (QuickSetupHost) activity;
        }
    }

    /**
     * Checks the cloud list before the local list, so a device present in both is reported as
     * CLOUD_DISCOVERABLE. A successful match has already cancelled the timeout and saved the
     * device (see tryAcceptDevice) before the snapshot refresh.
     */
    private KCOnboardingResultType discoverOnboardedDevice() {
        // firstly, search the device using mac address
        if (device == null) {
            return KCOnboardingResultType.FAILURE_NOT_DISCOVERABLE;
        }
        if (findDiscoveredDevice(true)) {
            AppLog.info(TAG, "find cloud device with mac address: " + device.getDeviceAddress());
            refreshDeviceSnapshot();
            return KCOnboardingResultType.CLOUD_DISCOVERABLE;
        } else if (findDiscoveredDevice(false)) {
            AppLog.info(TAG, "find local device with mac address: " + device.getDeviceAddress());
            refreshDeviceSnapshot();
            return KCOnboardingResultType.LOCAL_DISCOVERABLE;
        }

        return KCOnboardingResultType.FAILURE_NOT_DISCOVERABLE;
    }

    /**
     * Refresh the snapshot of the onboarded device.
     */
    private void refreshDeviceSnapshot() {
        // Builds a user context from the stored app config and asks the snapshot manager to
        // refresh a list that holds only this device.
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(getContext()));
        SnapshotDependencyInjector snapshotDependencyInjector = application.getSnapshotDependencyInjector();
        snapshotDependencyInjector.getSnapshotManager().refreshSnapshots(new ArrayList<>(Arrays.asList(device)), userContext);
    }

    @Override
    public void showInstallSuccess(boolean isFwUpdateAvailable, KCOnboardingResultType onboardingResultType) {
        if (!resultShown) {
            AppLog.info(TAG, " show install success : " + onboardingResultType.toString());
            resultShown = true;

            // Stops discovery first, so later device-list updates cannot report the result a
            // second time.
            stopDiscovery();

            KCConfigSuccessFragment successFragment = (KCConfigSuccessFragment) getFragmentManager().findFragmentByTag(TAG_CONFIG_KC_SUCCEED_DIALOG);
            // If a fragment with this tag already exists, nothing else in this branch runs: no
            // settings, notifications, location refresh or analytics.
            if (successFragment == null) {
                successFragment = new KCConfigSuccessFragment();
                successFragment.setArguments(buildSuccessArgs(onboardingResultType, isFwUpdateAvailable));

                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content, successFragment, TAG_CONFIG_KC_SUCCEED_DIALOG)
                        .commit();

                // Default settings are created unless a firmware update is available for a
                // cloud-found device. For example, CLOUD with an update available skips them,
                // while LOCAL always creates them.
                if (!isFwUpdateAvailable || onboardingResultType == KCOnboardingResultType.LOCAL_DISCOVERABLE) {
                    ((KCConfigPresenter) getMvpPresenter()).createDefaultSettings();
                }

                if (notificationEnabled) {
                    ((KCConfigPresenter) getMvpPresenter()).enableNotifications();
                }

                // Refreshes location services and restarts the geofence region monitor so that the
                // new device is included.
                LocationServicesProvider lspDependencyInjector = application.getLocationDependencyInjector().getLocationServicesProvider();
                lspDependencyInjector.refresh();
                lspDependencyInjector.getGeofenceManager().getRegionMonitor().restart();

                // A cloud success is tracked with error code 0, which trackOnboardingEvent leaves
                // out; a local-only success carries code 1012. FAILURE_NOT_DISCOVERABLE matches no
                // case, so no event is tracked.
                switch (onboardingResultType) {
                    case CLOUD_DISCOVERABLE:
                        trackOnboardingEvent("OnboardingSuccessful", 0);
                        break;
                    case LOCAL_DISCOVERABLE:
                        trackOnboardingEvent("OnboardingSuccessfulLocalOnly", 1012);
                }
            }
        }
    }

    private Bundle buildSuccessArgs(KCOnboardingResultType successType, boolean isFwUpdateAvailable) {
        Bundle args = new Bundle();
        // For a cloud result, the wall-mount flag is read from this fragment's arguments under the
        // activity's key. Wall-mount adds a second message and an instruction button. The LOCAL
        // case leaves out ARG_IS_FW_AVAILABLE, so the success fragment reads false. Any other type
        // gives an empty bundle.
        switch (successType) {
            case CLOUD_DISCOVERABLE:
                boolean isMountDevice = getArguments().getBoolean("KCQuickSetupActivity.EXTRA_IS_WALL_MOUNT");
                if (isMountDevice) {
                    args.putBoolean(ARG_IS_FW_AVAILABLE, isFwUpdateAvailable);
                    args.putInt(KCConfigSuccessFragment.ARG_TITLE, R.string.test_network_speed_congratulations);
                    args.putInt(KCConfigSuccessFragment.ARG_IMAGE_ID, R.drawable.ic_success_kc);
                    args.putInt(KCConfigSuccessFragment.ARG_MESSAGE1_ID, R.string.config_success_status_all_set);
                    args.putInt(KCConfigSuccessFragment.ARG_MESSAGE2_ID, R.string.config_success_status_all_set2);
                    args.putInt(KCConfigSuccessFragment.ARG_BUTTON_TEXT_ID, R.string.button_start_instruction_uppercase);
                    args.putBoolean(KCConfigSuccessFragment.ARG_IS_LOCAL, false);
                } else {
                    args.putBoolean(ARG_IS_FW_AVAILABLE, isFwUpdateAvailable);
                    args.putInt(KCConfigSuccessFragment.ARG_TITLE, R.string.test_network_speed_congratulations);
                    args.putInt(KCConfigSuccessFragment.ARG_IMAGE_ID, R.drawable.ic_success_kc);
                    args.putInt(KCConfigSuccessFragment.ARG_MESSAGE1_ID, R.string.config_success_status_all_set);
                    args.putInt(KCConfigSuccessFragment.ARG_BUTTON_TEXT_ID, R.string.button_done_uppercase);
                    args.putBoolean(KCConfigSuccessFragment.ARG_IS_LOCAL, false);
                }
                break;
            case LOCAL_DISCOVERABLE:
                args.putInt(KCConfigSuccessFragment.ARG_TITLE, R.string.almost_done_title);
                args.putInt(KCConfigSuccessFragment.ARG_IMAGE_ID, R.drawable.ic_success_kc);
                args.putInt(KCConfigSuccessFragment.ARG_MESSAGE1_ID, R.string.config_success_status_connecting_internet);
                args.putInt(KCConfigSuccessFragment.ARG_BUTTON_TEXT_ID, R.string.button_done_uppercase);
                args.putBoolean(KCConfigSuccessFragment.ARG_IS_LOCAL, true);
        }
        return args;
    }

    /**
     * When the phone is not on the selected SSID, the user is sent to the connect-to-Wi-Fi screen,
     * which tracks its own failure code (1004). Otherwise the presenter handles the failure and
     * code 1003 is tracked.
     */
    public void handleOnboardingFailure() {
        // Check if SSID is the *same* as previously selected AP before showing reconnect dialog
        if (!isConnectedToTargetWifi()) {
            showConnectToWifi();
        } else {
            AppLog.info(TAG, "show installation failed");
            ((KCConfigPresenter) getMvpPresenter()).handleInstallationFailed();

            trackOnboardingEvent("OnboardingFail", 1003);
        }
    }

    @Override
    public void showServerFailedDialog() {
        if (!resultShown) {
            // resultShown is set even when the fragment is inactive, so in that case this dialog
            // is never shown later.
            resultShown = true;

            stopDiscovery();
            if (isActive) {
                Bundle failDialogArgs = new Bundle();
                failDialogArgs.putString("InstallationFailedDialogFragment.ARG_TEXT_TOP",
                        getString(R.string.error_server_connection_failed));
                InstallationFailedDialogFragment installationFailedDialogFragment =
                        new InstallationFailedDialogFragment();
                installationFailedDialogFragment.setArguments(failDialogArgs);
                installationFailedDialogFragment.show(getActivity().getSupportFragmentManager(),
                        TAG_CONFIG_KC_FAIL_DIALOG);
            }
        }
    }

    @Override
    public void showInstallationFailedDialog() {
        if (!resultShown) {
            resultShown = true;

            stopDiscovery();

            if (isActive) {
                Bundle failDialogArgs = new Bundle();
                failDialogArgs.putString("InstallationFailedDialogFragment.ARG_TEXT_TOP",
                        getString(R.string.installation_failed_text));
                // The bottom text is the sub-text template formatted with the device type's
                // display name; this needs deviceType to be non-null.
                failDialogArgs.putString(
                        "InstallationFailedDialogFragment.ARG_TEXT_BOTTOM",
                        String.format(
                                getString(R.string.installation_failed_sub_text),
                                deviceType.getDisplayString(getActivity())));
                InstallationFailedDialogFragment installationFailedDialogFragment =
                        new InstallationFailedDialogFragment();
                installationFailedDialogFragment.setArguments(failDialogArgs);
                installationFailedDialogFragment.show(getActivity().getSupportFragmentManager(),
                        TAG_CONFIG_KC_FAIL_DIALOG);
            }
        }
    }

    @Override
    public void showCreationFailedAlert() {
        if (isActive) {
            android.support.v7.app.b.a builder = AlertStyleDialogFragment.createDialogBuilder(getContext());
            String title = getResources().getString(R.string.alert_setting_creation_fail_title);
            String message = getResources().getString(R.string.alert_setting_creation_fail_message);
            builder.a(R.string.button_ok_uppercase, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertStyleDialogFragment errorDialogFragment = AlertStyleDialogFragment.newInstance(title,
                    message, builder);
            errorDialogFragment.b(false);
            if (!errorDialogFragment.A() && !errorDialogFragment.x()) {
                errorDialogFragment.showDialog(getActivity(), TAG);
            }
        }
    }

    /**
     * The credentials sent to the camera are the selected network's SSID and the password from the
     * arguments. The timeout falls back to SetupConstants.DEFAULT_ONBOARDING_TIME_OUT through
     * Utils.toInteger.
     */
    private void startOnboarding() {
        APInfo apInfo = new APInfo();
        apInfo.setSSID(scanResult.getSSID());
        apInfo.setPassphrase(password);

        Integer timeOut = Utils.toInteger(onboardingTimeOut, SetupConstants.DEFAULT_ONBOARDING_TIME_OUT.intValue());
        application.getTaskManager().onboard(apInfo, timeOut);
    }

    private void loadDeviceType() {
        if (quickSetupHost != null) {
            deviceType = quickSetupHost.getDeviceType();
        }
    }

    /**
     * Change the connecting text
     */
    private void setConnectingText(DeviceType deviceType, View rootView) {
        // Fills the connecting text view with the "almost done" template and the device type's
        // display name.
        TextView descTextTextView = (TextView) rootView.findViewById(R.id.connecting_text);
        descTextTextView.setText(String.format(getString(R.string.almost_done_message),
                deviceType.getDisplayString(getActivity())));
    }

    /**
     * Runs when the discovery timeout fires. A cloud match goes to the presenter's firmware check.
     * A local match shows success right away, with no firmware update. No match goes to
     * handleOnboardingFailure.
     */
    private void handleDiscoveryResult() {
        KCOnboardingResultType onboardingResultType = discoverOnboardedDevice();
        if (onboardingResultType == KCOnboardingResultType.CLOUD_DISCOVERABLE) {
            KCConfigPresenter presenter = (KCConfigPresenter) getMvpPresenter();
            presenter.checkFirmwareUpdate(onboardingResultType);
        } else if (onboardingResultType == KCOnboardingResultType.LOCAL_DISCOVERABLE) {
            showInstallSuccess(false, onboardingResultType);
        } else {
            handleOnboardingFailure();
        }
    }

    /**
     * Nothing is tracked when device is null. An errorCode of 0 means no error code is attached to
     * the event.
     */
    private void trackOnboardingEvent(String eventCode, int errorCode) {
        if (device != null) {
            AnalyticsEvent event = new AnalyticsEvent()
                    .setCategory("Device")
                    .setAction(eventCode)
                    .setDeviceType(device.getDeviceType())
                    .setDeviceModel(device.getModel());

            if (errorCode != 0) {
                event.setErrorCode(String.valueOf(errorCode));
            }
            application.getAnalyticsManager().track(event);
        }
    }

    /**
     * Rejects a null or empty IP and one fixed address, so a device reporting that address is
     * never accepted.
     */
    private boolean isValidIpAddress(DeviceContext deviceContext) {
        return deviceContext.getIPAddress() != null
                && !TextUtils.isEmpty(deviceContext.getIPAddress())
                && !deviceContext.getIPAddress().equals("192.168.0.10");
    }

    /**
     * For isRemote=true the device must report isRemote()==true; for isRemote=false it must report
     * isLocal()==true. A null flag counts as false. It must also have a valid IP and equal the
     * expected device. On acceptance, the timeout is cancelled and the device saved. Example: a
     * cloud-list entry with isRemote()=null is rejected.
     */
    private boolean tryAcceptDevice(DeviceContext deviceContext, boolean isRemote) {
        if (deviceContext != null
                && device != null
                && (isRemote || Utils.toBoolean(deviceContext.isLocal(), false))
                && (!isRemote || Utils.toBoolean(deviceContext.isRemote(), false))
                && isValidIpAddress(deviceContext)
                && deviceContext.equals(device)) {

            handler.removeCallbacks(timeoutRunnable);

            saveDiscoveredDevice(deviceContext);
            return true;
        }
        return false;
    }

    /**
     * Copies the discovered IP into the expected device.
     */
    private void saveDiscoveredDevice(DeviceContext deviceContext) {
        ((DeviceContextImpl) device).setIPAddress(deviceContext.getIPAddress());
        // default credentials, replaced by the account's for remote devices
        String username = "admin";
        String password = "admin";

        // Only a device that reports remote gets the account's stored username and password; a
        // local-only device keeps the defaults.
        if (BooleanUtils.isTrue(deviceContext.isRemote())) {
            username = AppConfig.getOrCreateInstance(getActivity().getApplicationContext()).getUsername();
            password = AppConfig.getOrCreateInstance(getActivity().getApplicationContext()).getPassword();
        }

        ((DeviceContextImpl) device).setUsername(username);
        ((DeviceContextImpl) device).setPassword(password);

        AppLog.info(TAG, " save device in devicelist");
        // Saves the updated expected device, not the discovered instance.
        application.getDeviceManager().getDiscoveryManager().saveDevice(device);
    }

    private boolean isTaskRunning() {
        TPApplication tpApplication = (TPApplication) getActivity().getApplication();
        // A running task means onboarding is still in progress, and onResume waits for progress
        // events instead.
        return !tpApplication.getTaskManager().isIdle();
    }

    private void startDiscovery() {
        // The connect-to-Wi-Fi screen is shown but discovery still goes ahead below.
        if (!isConnectedToTargetWifi()) {
            showConnectToWifi();
        }

        boolean discoveryStarted = application.getDeviceManager().getDiscoveryManager().isDiscoveryRunning();
        // When discovery is already running, neither the timeout nor a new discovery is started,
        // so repeated calls do not post duplicate timeouts.
        if (!discoveryStarted) {
            Integer timeOutInMillis = Utils.toInteger(onboardingTimeOut, SetupConstants.DEFAULT_ONBOARDING_TIME_OUT.intValue());
            // schedule timeout checker
            handler.postDelayed(timeoutRunnable, timeOutInMillis);

            DiscoverySettings discoverySettings = new DiscoverySettings();
            // Forces a discovery run, so the device lists are rebuilt rather than left as they
            // were.
            discoverySettings.setForceDiscovery(true);
            application.getDeviceManager().getDiscoveryManager().startDiscovery(discoverySettings);
        }
    }

    private void showConnectToWifi() {
        AppLog.info(TAG, "show connect to your wifi fragment");

        Bundle args = new Bundle();
        // Passes the same network and password on, so the connect screen can target the same
        // network.
        args.putSerializable("ConnectToYourWifiFragment.ARG_SCAN_RESULT", scanResult);
        args.putString("ConnectToYourWifiFragment.ARG_PASSWORD", password);

        if (quickSetupHost != null) {
            quickSetupHost.showConnectToYourWifi(args);
        }

        // Code 1004 is tracked each time this screen is requested, including when startDiscovery
        // shows it.
        trackOnboardingEvent("OnboardingFail", 1004);
    }

    private void stopDiscovery() {
        application.getDeviceManager().getDiscoveryManager().stopDiscovery();

        if (de.greenrobot.event.c.b().d(this)) {
            de.greenrobot.event.c.b().e(this);
        }
    }

    /**
     * True only when Wi-Fi is connected, the current SSID is non-empty, a scan result exists, and
     * the two SSIDs are equal.
     */
    private boolean isConnectedToTargetWifi() {
        String currentSSID = WifiConnectionHelper.getInstance().getCurrentSSID(getActivity());
        return WifiConnectionHelper.getInstance().isConnectedToWifi(getActivity()) &&
                !TextUtils.isEmpty(currentSSID) && scanResult != null && currentSSID.equals(scanResult.getSSID());
    }

    /**
     * Stops at the first device that tryAcceptDevice accepts. Because acceptance saves the device
     * and cancels the timeout, it has side effects even though it looks like a search.
     */
    private boolean findDiscoveredDevice(boolean isRemote) {
        if (device != null) {
            List<DeviceContext> discoveredDeviceList
                    = application.getDeviceManager().getDiscoveredDevices(Boolean.valueOf(isRemote));
            for (DeviceContext discoveredDeviceContext : discoveredDeviceList) {
                if (tryAcceptDevice(discoveredDeviceContext, isRemote)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void readArguments() {
        if (getArguments() != null) {
            scanResult = (TPScanResult) getArguments().getSerializable(ARG_SCAN_RESULT);
            password = getArguments().getString(ARG_PASSWORD);
            device = Utils.fromJson(getArguments().getString(ARG_DEVICE_CONTEXT),
                    DeviceContextImpl.class);
            notificationEnabled = getArguments().getBoolean(ARG_ENABLE_NOTIFICATION, false);
            // With arguments present, a missing timeout key gives 0 here.
            onboardingTimeOut = getArguments().getInt(ARG_ONBOARDING_TIME_OUT);
        }

        // new Handler() binds to the looper of the thread calling onCreateView, so all posted
        // runnables run on that thread.
        handler = new Handler();
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // The timeout is ignored while the fragment is inactive.
                if (isActive) {
                    handleDiscoveryResult();
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Decision table. With the tag active and idle: on the target Wi-Fi, start discovery;
        // otherwise handle failure. With the tag inactive and idle: start discovery. While a task
        // is running: do nothing and wait for progress events.
        boolean noTaskRunning = !isTaskRunning();
        if (getFragmentTagActive()) {
            if (noTaskRunning && isConnectedToTargetWifi()) {
                startDiscovery();
            } else if (noTaskRunning) {
                handleOnboardingFailure();
            }
        } else if (noTaskRunning) {
            startDiscovery();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Discovery stops on pause, but the timeout stays posted until onStop.
        application.getDeviceManager().getDiscoveryManager().stopDiscovery();
    }

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Builds the presenter with the value of the device field at call time, the stored user
     * context, and the application's activity-center settings.
     */
    public KCConfigPresenter buildPresenter() {
        UserContext userContext = ContextConverter
                .toUserContext(AppConfig.getOrCreateInstance(application.getApplicationContext()));
        TPApplication app = (TPApplication) getActivity().getApplication();
        ActivityCenterSettings activityCenterSettings = (ActivityCenterSettings) app.getActivityCenterSettingsProvider()
                .get();
        return new KCConfigPresenterImpl(
                device,
                userContext,
                activityCenterSettings,
                getResources()
        );
    }

    @Override
    public void onStart() {
        AppLog.info(TAG, "on start");
        super.onStart();

        de.greenrobot.event.c.b().b(this);

        // send request to onboard the device
        startOnboarding();
    }

    @Override
    public void onStop() {
        AppLog.info(TAG, "on stop");
        super.onStop();

        if (de.greenrobot.event.c.b().d(this)) {
            de.greenrobot.event.c.b().e(this);
        }

        // Cancels the pending timeout so handleDiscoveryResult cannot run while stopped.
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Reacts only to additions and updates in the DISCOVERED list; removals are ignored. It always
     * passes isRemote=true, so only cloud-flagged devices are accepted here, and these go straight
     * to the firmware check.
     */
    public void onEventMainThread(DeviceListChangedEvent deviceListChangedEvent) {
        AppLog.info(TAG, "deviceListChangedEvent: "
                + deviceListChangedEvent.getEvent()
                + ", " + deviceListChangedEvent.getDeviceContext().getDeviceAddress());

        DeviceContext deviceContext = deviceListChangedEvent.getDeviceContext();
        DeviceListEvent event = deviceListChangedEvent.getEvent();
        DeviceListType deviceListType = deviceListChangedEvent.getDeviceListType();
        if (deviceListType == DeviceListType.DISCOVERED) {
            switch (event) {
                case DEVICE_ADDED:
                case DEVICE_UPDATED:
                    boolean validDevice = tryAcceptDevice(deviceContext, true);
                    if (validDevice) {
                        ((KCConfigPresenter) getMvpPresenter()).checkFirmwareUpdate(KCOnboardingResultType.CLOUD_DISCOVERABLE);
                    }
                    break;
            }
        }
    }

    /**
     * Reacts only to FINISH_QUICK_SETUP_SP events. After CONNECT_TO_AP, discovery is scheduled
     * when the phone is on the target network or the step reports SUCCESS. After SLEEP, it is
     * scheduled when the phone is on any Wi-Fi network.
     */
    public void onEventMainThread(ProgressEvent event) {
        TaskEnum task = event.task;
        SubTaskEnum subtask = event.subTask;
        StatusType status = event.status;

        AppLog.info(TAG, "onEventMainThread: " + subtask + ", status: " + status);

        switch (task) {
            case FINISH_QUICK_SETUP_SP:
                if (subtask == SubTaskEnum.CONNECT_TO_AP) {
                    boolean isConnectedToTargetWifi = isConnectedToTargetWifi();
                    if (isConnectedToTargetWifi || status == StatusType.SUCCESS) {
                        AppLog.debug(TAG, "connect finished - connected to AP. start discovery");
                        // Discovery is delayed by 3000 ms and skipped if the fragment is no longer
                        // resumed by then.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isResumed()) {
                                    startDiscovery();
                                }
                            }
                        }, 3000);
                    }
                } else if (subtask == SubTaskEnum.SLEEP && WifiConnectionHelper.getInstance()
                        .isConnectedToWifi(getActivity())) {
                    AppLog.debug(TAG, "connected to a network. start discovery");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isResumed()) {
                                startDiscovery();
                            }
                        }
                    }, 3000);
                }
                break;
        }
    }

    /**
     * The outcome of looking for the onboarded device; it selects the success variant, the
     * analytics event and whether a firmware check runs.
     */
    public enum KCOnboardingResultType {
        // discovered from cloud
        CLOUD_DISCOVERABLE,

        // discovered locally
        LOCAL_DISCOVERABLE,

        // not discovered
        FAILURE_NOT_DISCOVERABLE
    }
}
