/*
 * Runs the Wi-Fi onboarding flow as a stack of fragments in one container. The first page depends
 * on the device context: Google-onboarded, user-configured, or needing a network scan. From there,
 * pages change as fragments call back through the view interfaces this activity implements.
 * Selecting an access point closes the device's BLE link and opens the configuration progress
 * page. Once the device is configured, a firmware check records whether an update is needed, and
 * the activity finishes with the updated onboarding context. Error and progress callbacks instead
 * finish with a RESTART or EXIT flow-control state.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextImpl;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.FirmwareUpdateManager2;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.FirmwareUpdateListener;
import com.jaltatia.hellotp.features.onboarding.wifisetup.configprogress.ConfigDeviceProgressFragment;
import com.jaltatia.hellotp.features.onboarding.wifisetup.joinnetwork.AutoJoinNetworkFragment;
import com.jaltatia.hellotp.features.onboarding.wifisetup.joinnetwork.JoinOpenNetworkDialogFragment;
import com.jaltatia.hellotp.features.onboarding.wifisetup.joinnetwork.ManualJoinNetworkFragment;
import com.jaltatia.hellotp.features.onboarding.wifisetup.networklist.NetworkListFragment;
import com.jaltatia.hellotp.features.onboarding.wifisetup.nodetectednetworks.NoNetworkDetectedFragment;
import com.jaltatia.hellotp.features.onboarding.wifisetup.preconfigureddevice.PreconfiguredDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.wifisetup.wifisetupresult.ConnectToHomeWifiFragment;
import com.jaltatia.hellotp.features.onboarding.wifisetup.wifisetupresult.UnableConnectGssDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.wifisetup.wifisetupresult.UnableConnectHomeWifiFragment;
import com.jaltatia.hellotp.features.setup.WifiSetupHelpDialogs;
import com.jaltatia.hellotp.model.ScanNetwork;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;

import app.config.AppConfig;
import app.device.util.DeviceUtils;
import devicesetup.AccessPointListener;
import devicesetup.AddDevicePresenter;
import devicesetup.LifecycleCallbacks;
import devicesetup.ScanNetworkView;
import app.activity.RequestCodeGenerator;
import resources.LayoutIds;
import app.resources4.ViewIds;

public class WifiSetupActivity extends AbstractWifiSetupActivity<MvpView, WifiSetupPresenter>
        implements MvpView, ScanNetworkView, AccessPointListener, LifecycleCallbacks {

    /**
     * Taken from RequestCodeGenerator once, when the class loads; callers of start receive this
     * activity's result under this code.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();

    public static final String TAG = WifiSetupActivity.class.getSimpleName();

    /**
     * Holds the last non-null access point chosen or passed in. connectToAccessPoint and
     * onAccessPointSelected keep the old value when given null.
     */
    private AccessPoint accessPoint;

    /**
     * Replaced rather than mutated by setFirmwareUpdateAvailable and completeSetup.
     * trackSetupEvent and startDeviceSetup read it without a null check, so they need it to have
     * been set from the intent.
     */
    private OnboardingContext onboardingContext;

    private ScanNetwork scanNetwork;

    /**
     * Listener for post setup firmware update checking
     */
    FirmwareUpdateListener firmwareUpdateListener = new FirmwareUpdateListener() {

        /**
         * Called when new firmware is available for the device.
         */
        @Override
        public void onFirmwareFound() {
            AppLog.debug(TAG, "onNewFirmwareAvailable");

            // Both outcomes record the flag first, so completeSetup puts it into the result
            // context.
            setFirmwareUpdateAvailable(true);
            completeSetup();
        }

        /**
         * Called when no firmware update is available for the device.
         */
        @Override
        public void onFirmwareUnavailable() {
            setFirmwareUpdateAvailable(false);
            completeSetup();
        }
    };

    /**
     * Looks the device up in the device manager by the id of the activity's device context; the
     * local variable shadows the field. The found copy goes to the firmware check, whose listener
     * finishes the activity in either case.
     */
    private void checkPostSetupFirmwareUpdate() {
        String deviceId = deviceContext.getDeviceId();
        DeviceContext deviceContext = app.getDeviceManager().getDeviceContext(deviceId);
        FirmwareUpdateManager2 manager = new FirmwareUpdateManager2(AppConfig.getInstanceFromApp(app));
        manager.checkFirmware(deviceContext, firmwareUpdateListener);
    }

    /**
     * A fragment that is an AddDevicePresenter gets this activity attached as its view before the
     * transaction. Each page replaces the content container and is put on the back stack, so Back
     * returns to the previous page. commitAllowingStateLoss lets this run after the activity state
     * has been saved, at the cost of the transaction possibly being lost on restore.
     */
    private void showFragment(Fragment fragment, String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        try {
            if (fragment instanceof AddDevicePresenter) {
                ((AddDevicePresenter) fragment).attachView(this);
            }
        } catch (ClassCastException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }
        supportFragmentManager.beginTransaction().replace(ViewIds.content, fragment, tag)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        AddDevicePresenter currentPage = getCurrentBackHandlerPage();
        // The current page may consume Back; only if it does not does the default handling pop the
        // back stack or finish.
        boolean stopBackPress = (currentPage != null) && currentPage.onBackPressed();
        if (stopBackPress) {
            AppLog.debug(TAG, "block backPress on page" + currentPage.getFragmentTag());
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate creates the network checker that requestPermissions below writes to, so
        // it must run first.
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_base_layout);

        onboardingContext = getOnboardingContextFromIntent();

        // scanNetwork stays null when the context has no scanned networks, and startScan treats
        // that as an empty scan.
        if (onboardingContext != null && onboardingContext.getScannedNetworks() != null) {
            scanNetwork = onboardingContext.getScannedNetworks();
        }

        super.requestPermissions(PreconfiguredDeviceFragment.TAG,
                NoNetworkDetectedFragment.TAG,
                NetworkListFragment.TAG);

        // Start the initial setup page processing
        showInitialSetupPage();
    }

    private OnboardingContext getOnboardingContextFromIntent() {
        if (getIntent() == null) {
            return null;
        } else {
            return OnboardingContextExtras.getContextFromIntent(getIntent());
        }
    }

    @Override
    public void onAccessPointRemoved(AccessPoint accessPoint) {
        Bundle args = new Bundle();
        args.putSerializable(AutoJoinNetworkFragment.extraAccessPointKey, accessPoint);
        showFragment(AutoJoinNetworkFragment.newInstance(args), AutoJoinNetworkFragment.logTag);
    }

    @Override
    public void onAccessPointAdded(AccessPoint accessPoint) {
        Bundle args = new Bundle();
        args.putSerializable(JoinOpenNetworkDialogFragment.EXTRA_ACCESS_POINT, accessPoint);
        JoinOpenNetworkDialogFragment.newInstance(args).showDialogSafely(this, JoinOpenNetworkDialogFragment.TAG);
    }

    @Override
    public void showError() {
        // Errors still finish with RESULT_OK; only the RESTART flow-control state in the result
        // intent tells them apart from success.
        Intent intent = OnboardingFlowControlState.setFor(new Intent(), OnboardingFlowControlState.RESTART);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showManualJoinNetwork() {
        showFragment(new ManualJoinNetworkFragment(), ManualJoinNetworkFragment.TAG);
    }

    @Override
    public void startScan() {
        AbstractMvpFragment fragment;
        String logTag = null;
        // A null scan, a null list or a list of size 0 all lead to the no-network page and are
        // reported. For example, a scan holding one access point shows the network list.
        if (scanNetwork == null ||
                scanNetwork.getAccessPointList() == null ||
                scanNetwork.getAccessPointList().size() < 1) {
            logTag = NoNetworkDetectedFragment.TAG;
            fragment = new NoNetworkDetectedFragment();
            trackSetupEvent("device_network_scan_failed");
        } else {
            logTag = NetworkListFragment.TAG;
            fragment = new NetworkListFragment();
        }
        showFragment(fragment, logTag);
    }

    @Override
    public ScanNetwork getScanNetwork() {
        return scanNetwork;
    }

    @Override
    public void setScanNetwork(ScanNetwork network) {
        this.scanNetwork = network;
    }

    /**
     * Returns the same field as getScanNetwork, set from the intent in onCreate or later by
     * setScanNetwork.
     */
    @Override
    public ScanNetwork getNetwork() {
        return scanNetwork;
    }

    @Override
    public void connectToAccessPoint(AccessPoint accessPoint) {
        // A null argument keeps the stored access point, and that is what the home-Wi-Fi page
        // receives; it is still null if none was ever stored.
        if (accessPoint != null) {
            this.accessPoint = accessPoint;
        }
        trackSetupEvent("not_connected_to_home_wifi");
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConnectToHomeWifiFragment.EXTRA_KEY_SSID, this.accessPoint);
        showFragment(ConnectToHomeWifiFragment.newInstance(bundle), ConnectToHomeWifiFragment.TAG);
    }

    @Override
    public void goBack() {
        // Skips network selection by selecting an access point whose SSID and password are both
        // empty, which goes straight to the configuration progress page.
        AccessPoint dummyAccessPoint = new AccessPoint();
        dummyAccessPoint.setSsid("");
        dummyAccessPoint.setPassword("");
        onAccessPointSelected(dummyAccessPoint);
    }

    @Override
    public void onAccessPointSelected(AccessPoint accessPoint) {
        // A null argument keeps the stored access point. closeDeviceBle reads the context's send
        // helper before setProtocol clears the protocol, which onResume sets to BLE for switch and
        // dimmer views. The close request itself runs asynchronously.
        if (accessPoint != null) {
            this.accessPoint = accessPoint;
        }
        ((WifiSetupPresenter) getPresenter()).closeDeviceBle(deviceContext);
        ((DeviceContextImpl) deviceContext).setProtocol(null);

        // The progress page receives both the chosen access point and the current onboarding
        // context.
        Bundle args = new Bundle();
        args.putSerializable(ConfigDeviceProgressFragment.extraAccessPointKey, this.accessPoint);
        OnboardingContextExtras.putContextInBundle(args, onboardingContext);
        showFragment(ConfigDeviceProgressFragment.newInstance(args), ConfigDeviceProgressFragment.logTag);
    }

    /**
     * Starting point for the initial setup page processing.
     */
    public void showInitialSetupPage() {
        // Google-onboarded devices skip the scan pages entirely through goBack. Otherwise, a
        // user-configured device gets the preconfigured page and any other device gets the scan
        // result page.
        if (deviceContext != null && DeviceUtils.isGoogleOnboarded(deviceContext)) {
            goBack();
            return;
        }

        if (DeviceUtils.isUserConfigured(deviceContext)) {
            showFragment(new PreconfiguredDeviceFragment(), PreconfiguredDeviceFragment.TAG);
        } else {
            // Show the scanned networks, or the no-network page
            startScan();
        }

    }

    @Override
    public void onConnectToHomeWifi() {
        // Opens the same page as connectToAccessPoint, but always with the stored access point.
        trackSetupEvent("not_connected_to_home_wifi");
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConnectToHomeWifiFragment.EXTRA_KEY_SSID, accessPoint);
        showFragment(ConnectToHomeWifiFragment.newInstance(bundle), ConnectToHomeWifiFragment.TAG);
    }

    @Override
    public void onUnableToConnect() {
        // Failure to join home Wi-Fi and failure to configure the device lead to different result
        // pages, and both are pushed on the back stack.
        showFragment(new UnableConnectHomeWifiFragment(), UnableConnectHomeWifiFragment.TAG);
    }

    @Override
    public void onConfigFailed() {
        showFragment(new UnableConnectGssDeviceFragment(), UnableConnectGssDeviceFragment.TAG);
    }

    @Override
    public void onDeviceConfigured() {
        // Configuration success does not finish the activity directly; the firmware check's
        // listener calls completeSetup.
        checkPostSetupFirmwareUpdate();
    }

    @Override
    public void showProgress() {
        // Overrides the base no-op: finishes with RESULT_OK and an EXIT flow-control state.
        Intent intent = OnboardingFlowControlState.setFor(new Intent(), OnboardingFlowControlState.EXIT);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public WifiSetupPresenter createPresenter() {
        return super.createPresenter();
    }

    @Override
    protected void startDeviceSetup() {
        // Replaces the base help dialog. It reports the event and shows help chosen by the view
        // type from the onboarding context, so onResume, onReceive and onNextStep all show this
        // version.
        trackSetupEvent("not_connected_to_device_wifi");
        WifiSetupHelpDialogs.showWifiSetupHelpForViewType(this, onboardingContext.getAddDeviceViewType());
    }

    private AddDevicePresenter getCurrentBackHandlerPage() {
        try {
            // Only the fragment in the content container is checked. If it is not an
            // AddDevicePresenter the result is null and Back is not intercepted.
            Fragment current = (getSupportFragmentManager().findFragmentById(ViewIds.content));
            if (current instanceof AddDevicePresenter) {
                return (AddDevicePresenter) current;
            }
        } catch (ClassCastException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Set a flag to indicate if we need to update the firmware on this
     * device.
     *
     * @param needToUpdateFlag Set to true if we need to download new
     *                         firmware, false otherwise.
     */
    private void setFirmwareUpdateAvailable(boolean needToUpdateFlag) {
        // The builder starts from a copy of the existing context, so every other field carries
        // over and only the update flag changes.
        onboardingContext = new OnboardingContextImpl.Builder(onboardingContext)
                .setNeedToUpdateFirmware(needToUpdateFlag)
                .build();
    }

    /**
     * Kick off the activity
     */
    public static void start(Activity activity, OnboardingContext context) {
        // The context travels as an intent extra, read back by getOnboardingContextFromIntent and
        // by the base class parsers.
        Intent intent = new Intent(activity, WifiSetupActivity.class);
        OnboardingContextExtras.putContextInIntent(intent, context);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Finishes the activity with the onboarding context as its result.
     */
    private void completeSetup() {
        Intent data = new Intent();
        // Look the device up again by its id
        String deviceId = deviceContext.getDeviceId();
        DeviceContext deviceContext = app.getDeviceManager().getDeviceContext(deviceId);

        // If we got a device context, make sure to use it
        if (deviceContext != null) {
            onboardingContext = new OnboardingContextImpl.Builder(onboardingContext)
                    .setDeviceContext(deviceContext)
                    .build();
        }

        // The result carries the firmware flag set just before. It also carries the looked-up
        // device context when the device manager had one; otherwise the intent's device context
        // stays.
        OnboardingContextExtras.putContextInIntent(data, onboardingContext);
        setResult(RESULT_OK, data);
        finish();
    }

    private void trackSetupEvent(String eventName) {
        // Reports through the onboarding-error tracker, using the onboarding context's data as the
        // device context and its view type.
        AnalyticsUtil.trackOnboardingError((DeviceContext) onboardingContext.getData(),
                onboardingContext.getAddDeviceViewType(), eventName);
    }
}
